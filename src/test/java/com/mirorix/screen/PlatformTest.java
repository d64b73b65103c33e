/*
 * Covers what reaches outside the game: coins from daily claims, shares and banner clicks, the pop
 * ad at the end of a round, the online switch, and quitting. Effects on the platform are observed
 * through Robolectric, with logs through ShadowLog, network state through the ConnectivityManager
 * shadow and started intents through the driver. The appconnect.pop_sa1 system property makes
 * PlatformController.isPopupOff true once it has been read, and it is cleared after each test.
 */
package com.mirorix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.mirorix.config.GameModeConfig;
import com.mirorix.merge.model.PlayerStats;
import com.mirorix.platform.BaiduAds;
import com.mirorix.platform.PlatformController;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/** Coins, sharing, ads, the online switch and exit, through the SDK stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlatformTest {

	/**
	 * The tip shown once the day's free coins have all been claimed.
	 */
	private static final String DONE = "You free COINS have to receive today, tomorrow in to pick up, please!";

	private final GameDriver game = new GameDriver();

	@After
	public void stop() {
		// The exit tests finish the activity themselves, so stop is only called on an activity
		// that is still running.
		if (!game.activity().isFinishing()) {
			game.stop();
		}
		System.clearProperty("appconnect.pop_sa1");
	}

	/**
	 * Matches the whole message exactly, not a substring, against every log line under the tag.
	 */
	private static boolean logged(String tag, String message) {
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			if (item.msg.equals(message)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theOnlineSwitchIsReadAtStartAndTheNetworkEveryMinute() throws Exception {
		game.start();
		// A fresh start is online with isPopupOff false, and the menu stage then has no star item.
		assertTrue(PlatformController.isOnline());
		assertFalse(PlatformController.isPopupOff());
		assertNull(GameDriver.item((com.b.a.c.d) GameDriver.field(game.screen().getSprite(-1), "stage"),
				"star", 0));

		// The restart reads the property again, after which isPopupOff is true.
		System.setProperty("appconnect.pop_sa1", "1");
		game.restart();
		assertTrue(PlatformController.isPopupOff());
		ConnectivityManager network = (ConnectivityManager) game.activity()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, one minute of game time is enough for the check to report
		// offline.
		shadowOf(network).setActiveNetworkInfo(null);
		game.waitMs(60000);
		assertFalse(PlatformController.isOnline());
		// Back on the menu, the rate button now refuses with a hint that a connection is needed.
		game.reenterMenu();
		game.tap(435, 700);
		assertEquals("Hint: This operation need to connected to the Internet!", game.dialogText());
	}

	@Test
	public void dailyCoinsAreGivenThreeTimesADay() {
		System.setProperty("appconnect.pop_sa1", "1");
		game.start();
		game.startGame(0, 0);
		// userTag is overwritten before the first claim; each tap at (446, 46) then pays 20 coins
		// and logs showAppList.
		game.level().userTag = "20000101";
		game.tap(446, 46);
		assertEquals(120, game.level().coins);
		assertEquals("Congratulations, you get 20 gold!", game.newestTip());
		assertTrue(logged("AppUnionSDK", "showAppList"));
		game.tap(446, 46);
		game.tap(446, 46);
		// Three claims make 100 + 3 × 20 = 160.
		assertEquals(160, game.level().coins);
		// A board of only 100s ends the round, and the result panel's button at (325, 537) offers
		// a fourth claim, which pays nothing and shows DONE.
		game.fill(100);
		game.waitMs(500);
		game.tap(325, 537);
		assertEquals(160, game.level().coins);
		assertEquals(DONE, game.newestTip());

		// After a restart a claim pays 20 again (160 to 180); without the property, after another
		// restart, it pays nothing.
		game.restart();
		game.startGame(0, 0);
		game.tap(446, 46);
		assertEquals(180, game.level().coins);

		System.clearProperty("appconnect.pop_sa1");
		game.restart();
		game.startGame(0, 0);
		game.tap(446, 46);
		assertEquals(180, game.level().coins);
	}

	@Test
	public void sharingPaysOnceADayOnline() {
		game.start();
		game.startGame(0, 1);
		// Offline, sharing still opens the chooser with the plain text, but it pays nothing and
		// the tip says coins need a connection.
		PlatformController.setOnline(false);
		game.tap(335, 129);
		assertEquals("android.intent.action.CHOOSER 发现一个好玩又简单的数字游戏，赶紧来玩吧！", game.startedActivity());
		assertEquals("联网状态下分享才能获得金币！", game.newestTip());
		assertEquals(100, game.level().coins);

		PlatformController.setOnline(true);
		// A saved best of 250 goes into the share text; online, the first share pays 40 (100 to
		// 140) and a second pays nothing.
		PlayerStats stats = GameModeConfig.loadSaveData(game.level());
		stats.updateBest(250);
		GameModeConfig.saveData(game.level(), stats);
		game.tap(335, 129);
		assertEquals("android.intent.action.CHOOSER 困难模式获得250高分啦，赶紧来比比！", game.startedActivity());
		assertEquals(140, game.level().coins);
		assertEquals("Congratulations, you get 40 gold!", game.newestTip());
		game.tap(335, 129);
		assertEquals(140, game.level().coins);
	}

	@Test
	public void aBannerStandsInTheGameAndItsClicksPay() throws Exception {
		game.start();
		game.startGame(0, 0);
		// Reads the bannerAd field through a new BaiduAds instance; the assertions show it is the
		// banner the game shows and hides.
		View banner = (View) GameDriver.field(new BaiduAds(), "bannerAd");
		assertEquals(View.VISIBLE, banner.getVisibility());
		// A click pays 30 (100 to 130), and leaving for the menu hides the banner again.
		banner.performClick();
		assertEquals(130, game.level().coins);
		assertEquals("Congratulations, you get 30 gold!", game.newestTip());
		game.tap(30, 50);
		assertEquals(View.INVISIBLE, banner.getVisibility());
	}

	@Test
	public void theRoundsEndAsksForThePopAdWhereEnabled() {
		System.setProperty("appconnect.pop_sa1", "1");
		game.start();
		game.startGame(0, 0);
		assertTrue(game.level().bannerShown);
		// Logs are cleared after the game starts, so only a hasPopAd logged at the end of the
		// round counts.
		ShadowLog.clear();
		game.fill(100);
		game.waitMs(500);
		assertTrue(logged("AppConnect", "hasPopAd"));
	}

	@Test
	public void exitEndsTheGameAfterTheExitAd() {
		game.start();
		// The exit button at (60, 700) shows the interstitial ad and then finishes the activity,
		// which is why stop skips a finishing activity.
		game.tap(60, 700);
		assertTrue(logged("BDInterstitialAd", "showAd"));
		assertTrue(game.activity().isFinishing());
	}

	@Test
	public void theHomeKeyAsksBeforeQuitting() {
		game.start();
		// Key code 3 is KEYCODE_HOME; quitting waits for ok on the confirm dialog.
		game.key(3);
		assertEquals("Confirm: Whether to quit the game?", game.dialogText());
		game.ok();
		assertTrue(game.activity().isFinishing());
	}

	@Test
	public void coinsSettingsStatsAndTheBoardSurviveARestart() {
		game.start();
		// The tap at (60, 625) turns effects off before the round, so the restart can show that
		// the setting was saved.
		game.tap(60, 625);
		game.startGame(0, 0);
		game.fill(7, 0, 0, 2, 1, 0, 3, 2, 0, 5);
		game.tapCell(0, 0);
		game.tapCell(1, 0);
		game.tapCell(2, 0);
		game.tapCell(2, 0);
		game.level().coins = 42;
		game.tap(30, 50);

		// After the restart the coins of 42, effects off, the best of 10 and the board with its
		// merged 10 at (0,0) all come back from the save.
		game.restart();
		assertEquals(42, game.level().coins);
		assertFalse(game.level().effectsOn);
		assertEquals(10, GameModeConfig.loadSaveData(game.level()).getBestScore());
		game.startGame(0, 0);
		assertEquals(10, game.cell(0, 0).value);
		assertEquals(10, game.board().getCurrentScore());
	}
}
