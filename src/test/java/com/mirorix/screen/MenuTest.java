/*
 * Drives the main menu, the settings screen (state 26) and the numbers map (state 24) with screen
 * taps and keys. It checks both the live Level and the copy saved by the activity, so each toggle
 * must change the state, its checked mark and the save together. The private helpers reach into
 * screen objects by reflection for fields named stage, container and hidden, which ties them to
 * those names. The @After also clears the appconnect.pop_sa1 property that some tests set, so it
 * cannot carry into later tests in the same JVM.
 */
package com.mirorix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The main menu, the settings and the numbers map, played through Main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {

	private final GameDriver game = new GameDriver();

	@After
	public void stop() {
		game.stop();
		System.clearProperty("appconnect.pop_sa1");
	}

	private com.b.a.c.d stage() throws Exception {
		// Returns the stage of whichever sprite is current; it follows the state, so call it after
		// the tap that changes screens.
		return (com.b.a.c.d) GameDriver.field(game.screen().getSprite(game.state()), "stage");
	}

	private com.b.a.c.d settings() throws Exception {
		// Sprite 26 is the settings screen, whose components sit in a field named container rather
		// than stage.
		return (com.b.a.c.d) GameDriver.field(game.screen().getSprite(26), "container");
	}

	private static boolean hidden(com.b.a.c.b item) throws Exception {
		return (Boolean) GameDriver.field(item, "hidden");
	}

	private Level saved() {
		// Loads the saved Level afresh from the activity, which tells what was persisted apart
		// from the in-memory game.level().
		return Level.load(game.activity());
	}

	@Test
	public void menuTogglesShowTheirStateAndAreSaved() throws Exception {
		game.start();
		// Two taps on the same spot step the difficulty to 2, and the save holds it at once.
		game.tap(240, 458);
		game.tap(240, 458);
		assertEquals(2, game.level().difficulty);
		assertEquals(2, saved().difficulty);

		// The tap at (424, 62) switches to STATE_EXPERT and checks dec item 0.
		game.tap(424, 62);
		assertEquals(GameModeConfig.STATE_EXPERT, game.level().state);
		assertTrue(GameDriver.item(stage(), "dec", 0).a);

		// The taps at (60, 550) and (60, 625) turn off sound and effects; ope items 2 and 3 lose
		// their checked mark and the music player is dropped.
		game.tap(60, 550);
		game.tap(60, 625);
		assertFalse(game.level().soundOn || game.level().effectsOn);
		assertFalse(GameDriver.item(stage(), "ope", 2).a || GameDriver.item(stage(), "ope", 3).a);
		assertNull(SoundManager.getInstance().music);
		// After a restart both stay off and the expert state is kept, so they come back from the
		// save.
		game.restart();
		assertFalse(game.level().soundOn || game.level().effectsOn);
		assertEquals(GameModeConfig.STATE_EXPERT, game.level().state);

		// The tap at (460, 780) flips screen smoothing on and then off again.
		game.tap(460, 780);
		assertTrue(game.screen().smoothing);
		game.tap(460, 780);
		assertFalse(game.screen().smoothing);
	}

	@Test
	public void menuButtonsOpenSettingsAndTheMap() {
		game.start();
		// The tap at (60, 475) opens settings, the back key returns to the menu, and the tap at
		// (435, 617) opens the map.
		game.tap(60, 475);
		assertEquals(26, game.state());
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(-1, game.state());
		game.tap(435, 617);
		assertEquals(24, game.state());
	}

	@Test
	public void rateAsksForAReviewAndOpensTheMarket() {
		// Set before start, because PlatformTest shows PlatformController picking the property up
		// when the game starts.
		System.setProperty("appconnect.pop_sa1", "1");
		game.start();
		game.reenterMenu();
		game.tap(435, 700);
		// The rate button at (435, 700) asks first; only ok starts the market VIEW intent.
		assertEquals("Hint: Pro!Help to give a good evaluation!Thank you very much!", game.dialogText());
		game.ok();
		assertEquals("android.intent.action.VIEW market://details?id=com.mirorix.crazyadd",
				game.startedActivity());
	}

	@Test
	public void settingsRowsToggleApplyAndSave() throws Exception {
		System.setProperty("appconnect.pop_sa1", "1");
		game.start();
		// The rows at y 327, 380 and 433 turn off sound, effects and the third option; turning off
		// the third option also turns off smoothing.
		game.tap(60, 475);
		game.tap(285, 327);
		game.tap(285, 380);
		game.tap(285, 433);
		assertFalse(game.level().soundOn || game.level().effectsOn || game.level().thirdOptionEnabled);
		assertFalse(GameDriver.item(settings(), "radio", 0).a);
		assertNull(SoundManager.getInstance().music);
		assertFalse(game.screen().smoothing);
		assertFalse(saved().thirdOptionEnabled);

		// The row at y 487 turns ads on: the choice is saved, radio 3 is checked and a notice is
		// shown.
		game.tap(285, 487);
		assertTrue(saved().adsEnabled);
		assertTrue(GameDriver.item(settings(), "radio", 3).a);
		assertEquals("提示: 当前广告已开启！过关后可获得更多金币！", game.dialogText());

		// Turning the third row back on restores smoothing, so that row controls it.
		game.tap(285, 433);
		assertTrue(game.screen().smoothing);
	}

	@Test
	public void theMapShowsTheReachedNumbersAndTheirChains() throws Exception {
		game.start();
		// Stats with a best of 10 and achievement 10 are saved before the map opens, so the map
		// has a reached number to show.
		PlayerStats stats = new PlayerStats();
		stats.updateBest(10);
		stats.addAchievement(10);
		GameModeConfig.saveData(game.level(), stats);
		game.tap(435, 617);
		// the start effect shows over the map as it opens
		assertEquals(0xff3fbf6f, game.activity().snapshot().getPixel(240, 400));

		// Input 9 shows the number 10, while input 0 stays hidden with lock 0 shown, and button1
		// 10 is hidden.
		assertFalse(hidden(GameDriver.item(stage(), "input", 9)));
		assertEquals("10", GameDriver.label(stage(), "input", 9));
		assertTrue(hidden(GameDriver.item(stage(), "input", 0)));
		assertFalse(hidden(GameDriver.item(stage(), "lock", 0)));
		assertTrue(hidden(GameDriver.item(stage(), "button1", 10)));

		// Tapping the reached 10 shows the chain that made it, 1 + 4 + 5; tapping an unreached
		// number shows a hint instead.
		game.tap(124, 536);
		assertEquals("Hint: Combination formula:1+4+5=10", game.dialogText());
		game.ok();
		game.tap(124, 203);
		assertEquals("Hint: Achievement is not get it!", game.dialogText());
		game.ok();

		// The taps at (450, 367) and (30, 367) page right and left; button1 0 is hidden on the
		// next page and shown again on the first.
		game.tap(450, 367);
		assertTrue(hidden(GameDriver.item(stage(), "button1", 0)));
		game.tap(30, 367);
		assertFalse(hidden(GameDriver.item(stage(), "button1", 0)));
		// The tap at (331, 50) switches the map to mode 1, which also hides button1 0.
		game.tap(331, 50);
		assertEquals(1, game.level().mode);
		assertTrue(hidden(GameDriver.item(stage(), "button1", 0)));

		game.tap(38, 150);
		assertEquals(-1, game.state());
		// the right arrow stops at the last page, which holds 991 to 999
		game.level().currentLevel = 999;
		game.tap(435, 617);
		game.tap(450, 367);
		assertEquals("991", GameDriver.label(stage(), "input", 0));
		// The back key from the map leads to state 10, the game screen, not to the menu.
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals(10, game.state());
	}

	@Test
	public void textsAndImagesFollowTheLanguage() throws Exception {
		game.start();
		// A new save in the test's default locale gets language 2 and the English menu overlay.
		assertEquals(2, game.level().language);
		assertEquals("ui/menu/menutxt_en", GameDriver.field(GameDriver.item(stage(), "button1", 0), "overlay"));
		// The menu is checked only after a trip to settings and back, which rebuilds it; language
		// 0 then gives the overlay with no suffix and its own confirm label.
		game.level().language = 0;
		game.tap(60, 475);
		game.key(KeyEvent.KEYCODE_BACK);
		assertEquals("ui/menu/menutxt", GameDriver.field(GameDriver.item(stage(), "button1", 0), "overlay"));
		assertEquals("确认", GameTexts.getConfirmLabel());
	}

	@Test
	@Config(qualifiers = "+zh-rTW")
	public void aNewSaveTakesTheDevicesLanguage() {
		// With the device locale set to zh-rTW, a new save starts at language 1 and its confirm
		// label.
		game.start();
		assertEquals(1, game.level().language);
		assertEquals("確認", GameTexts.getConfirmLabel());
	}
}
