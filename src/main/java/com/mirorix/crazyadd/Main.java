/*
 * Creates the MainScreen in onMain, and that screen's constructor loads the save. Every pause
 * writes the same save back through Level.save. onMain must have run before setSmoothing or a
 * pause, because both use the screen field.
 */
package com.mirorix.crazyadd;

import com.mirorix.screen.MainScreen;

import org.loon.framework.android.game.LGameAndroid2DActivity;

/**
 * The launcher activity: hands the game's screen to the engine and saves the game when paused.
 */
public class Main extends LGameAndroid2DActivity {

	public static boolean popAdEnabled = true;
	public static boolean networkAvailable = false;
	public static boolean itemVisible = false;

	private MainScreen screen;

	@Override
	public void onMain() {
		screen = new MainScreen(this);
		a(screen);
	}

	// Switches the screen's smoothing.
	public void setSmoothing(boolean on) {
		screen.setSmoothing(on);
	}

	@Override
	protected void onPause() {
		super.onPause();
		screen.getGameData().save();
	}
}
