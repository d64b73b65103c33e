/*
 * Checks the first launch: Main opens on the main menu, draws its MenuScreen with music playing,
 * and draws the menu again after a pause and resume.
 */
package com.mirorix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	private final GameDriver game = new GameDriver();

	@After
	public void stop() {
		game.stop();
	}

	@Test
	public void mainStartsOnTheMainMenuWithMusic() {
		game.start();

		assertEquals(-1, game.state());
		assertTrue(game.screen().getSprite(-1) instanceof MenuScreen);
		Bitmap frame = game.activity().snapshot();
		// the first mode button stands where the bare background would be
		assertNotEquals(frame.getPixel(5, 795), frame.getPixel(150, 600));
		// If there were no music player, this line would fail with an exception rather than an
		// assertion.
		assertTrue(SoundManager.getInstance().music.isPlaying());

		// a paused and resumed game draws its menu again
		game.pauseAndResume();
		frame = game.activity().snapshot();
		assertNotEquals(frame.getPixel(5, 795), frame.getPixel(150, 600));
	}
}
