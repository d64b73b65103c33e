/*
 * Runs two pending-exit checks on the screen from a background thread. The second check comes
 * after a further sleep and after the flag is forced true, so it always sees the flag set.
 */
package com.mirorix.runtime;

import com.gamekit.core.util.MathUtils;
import com.mirorix.screen.MainScreen;

public class DelayedUpdateThread extends Thread {
	private MainScreen gameView;
	public DelayedUpdateThread(MainScreen gameShow) {
		gameView = gameShow;
	}

	public void run() {
		MathUtils.sleep(800);
		gameView.checkPendingExit();
		MathUtils.sleep(1000);
		gameView.setPendingExit(true);
		gameView.checkPendingExit();
	}
}
