/*
 * Timer action that polls network availability into PlatformController and, while online, notifies
 * the game screen through onEnter on the long period and onExit on the short one.
 */
package com.mirorix.runtime;

import com.mirorix.platform.PlatformController;
import com.mirorix.screen.GameScreen;
import com.mirorix.screen.NetworkTimeThread;

public class GameTimer extends com.gamekit.core.action.TimerAction {
	private GameScreen game;
	private org.loon.framework.android.game.b.g.a longTimer;
	private org.loon.framework.android.game.b.g.a shortTimer;
	public GameTimer() {
		initTimers();
	}

	public GameTimer(GameScreen game) {
		this.game = game;
		initTimers();
	}
	public void initTimers() {
		// 60000L and 1000L are the millisecond periods behind the minute step and the second step
		// in update.
		longTimer = new org.loon.framework.android.game.b.g.a(60000L);
		shortTimer = new org.loon.framework.android.game.b.g.a(1000L);
	}

	@Override
	public void dispose() {
	}

	// Every minute the network state is refreshed; every second the screen is notified while online
	@Override
	public void update(long delta) {
		// Only this branch calls longTimer.a() afterwards. With the no-argument constructor, game
		// stays null, so only the network flag is updated.
		if (longTimer.a(delta)) {
			PlatformController.setOnline(NetworkTimeThread.isNetworkAvailable());
			longTimer.a();
			if ((game != null) && PlatformController.isOnline())
				game.onEnter();
		}
		if (shortTimer.a(delta)) {
			if ((game != null) && PlatformController.isOnline()) {
				game.onExit();
			}
		}
	}
}
