/*
 * Background thread that calls game.isIdle, then switches the menu to the given value while the
 * game's busy flag is set, and clears the flag afterwards.
 */
package com.mirorix.runtime;

import com.mirorix.screen.GameScreen;

public class SetupThread extends Thread {
	private int value = 0;
	private GameScreen game;

	public SetupThread(GameScreen game, int value) {
		this.game = game;
		this.value = value;
	}

	public void run() {
		game.isIdle();
		game.setBusy(true);
		game.changeMenu(value);
		game.setBusy(false);
	}
}
