/*
 * Loads the save once in the constructor and keeps it for the screen's lifetime. g registers this
 * screen with PlatformController, which is how static lookups such as GameDriver.screen find it.
 * It also applies smoothing from thirdOptionEnabled and starts the network check before passing on
 * to the superclass. onLoad builds a new sprite every time a state is loaded.
 */
package com.mirorix.screen;

import com.mirorix.crazyadd.Main;
import com.mirorix.merge.model.Level;
import com.mirorix.platform.BaiduAds;
import com.mirorix.platform.PlatformController;
import com.mirorix.runtime.DelayedUpdateThread;

/**
 * The game's screen: holds the save and makes the sprite of each menu state, -1 the main menu, 10
 * the game, 24 the numbers map and 26 the settings.
 */
public class MainScreen extends GameScreen {

	private final Main activity;
	private final Level level;
	private PlayScreen playScreen;
	private boolean pendingExit = false;

	public MainScreen(Main activity) {
		this.activity = activity;
		this.level = Level.load(activity);
	}

	@Override
	public void g() {
		PlatformController.initWithHost(this);
		setSmoothing(level.thirdOptionEnabled);
		new NetworkTimeThread().start();
		super.g();
	}

	@Override
	public void onLoad(int state) {
		com.b.a.a.b sprite;
		if (state == -1) {
			sprite = new MenuScreen();
		} else if (state == 10) {
			// Only the game state keeps a reference, so getMainView is null until state 10 has
			// been loaded and keeps the last game after that.
			playScreen = new PlayScreen();
			sprite = playScreen;
		} else if (state == 24) {
			sprite = new MapScreen();
		} else if (state == 26) {
			sprite = new com.mirorix.merge.MenuScreen(this);
		} else {
			// Any other state adds no sprite.
			return;
		}
		sprite.G = state;
		addSprite(sprite);
	}

	public Level getGameData() {
		return level;
	}

	public Main getMainActivity() {
		return activity;
	}

	public PlayScreen getMainView() {
		return playScreen;
	}

	public void showMessage(String message) {
		addTip(message);
	}

	public void setPendingExit(boolean pending) {
		pendingExit = pending;
	}

	// A pending exit ends the game once.
	public void checkPendingExit() {
		if (pendingExit) {
			pendingExit = false;
			exitGame();
		}
	}

	// Asks for the exit ad, then ends the game shortly after.
	public void exit() {
		BaiduAds.showInterstitialAd();
		new DelayedUpdateThread(this).start();
	}
}
