/*
 * Exercises the game screen end to end: each test starts the app with a GameDriver, opens a mode
 * from the menu, then drives it with taps at screen pixels or at board cells given as column and
 * row. It asserts on the board, the saved PlayerStats, the coins held in Level and the texts
 * shown. Boards are set up with fill, whose first value covers every cell and whose following
 * triples each set one column, row and value, as the assertions below bear out. Each test starts
 * its own game, and the @After stop ends it.
 */
package com.mirorix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mirorix.config.GameModeConfig;
import com.mirorix.merge.ResultPanel;
import com.mirorix.merge.model.PlayerStats;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The game screen's jobs, played through Main with taps at screen pixels. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	/**
	 * X of the four item buttons and their shared Y, in screen pixels. The tests show item 0
	 * undoing the last chain for 15 coins, item 1 removing the selection for 10, item 2 acting on
	 * the next tapped tile for 20, and item 3 giving new arrows for 5.
	 */
	static final int[] ITEM_X = { 49, 116, 184, 251 };
	static final int BAR_Y = 129;

	/**
	 * JUnit 4 makes a new instance for each test method, so each test gets its own driver and none
	 * is shared.
	 */
	private final GameDriver game = new GameDriver();

	@After
	public void stop() {
		game.stop();
	}

	/**
	 * Reads the stats saved for the current level, so the assertions see what was persisted and
	 * not only what is on screen.
	 */
	private PlayerStats stats() {
		return GameModeConfig.loadSaveData(game.level());
	}

	/** Plays the chain 2, 3, 5 from the top-left corner and commits it by tapping the 5 again. */
	private void playChain() {
		// Every cell is 7, with 2 at (0,0), 3 at (1,0) and 5 at (2,0), so the chain played below
		// sums to 2 + 3 + 5 = 10.
		game.fill(7, 0, 0, 2, 1, 0, 3, 2, 0, 5);
		game.tapCell(0, 0);
		game.tapCell(1, 0);
		game.tapCell(2, 0);
		// Tapping the last tile again commits the chain; aChainAddsUpIntoItsFirstTile checks the
		// board both before and after this tap.
		game.tapCell(2, 0);
	}

	@Test
	public void eachFamilyStartsItsTwoModesOnTheBoard() {
		game.start();
		int mode = 0;
		for (int family = 0; family < 3; family++) {
			for (int button = 0; button < 2; button++) {
				// The first argument is 1 only at the first button of families 1 and 2 and 0
				// otherwise, yet the modes still come out as 0 to 5 in order.
				game.startGame(button == 0 && family > 0 ? 1 : 0, button);
				// State 10 is the game screen and -1 the main menu; the tap at (30, 50) goes back
				// to the menu so the next pass starts from there.
				assertEquals(10, game.state());
				assertEquals(mode++, game.level().mode);
				// 5 columns by 6 rows, which matches cell(c, r) with c below 5 and r below 6 in
				// the eat test.
				assertEquals(5, game.board().getGrid().length);
				assertEquals(6, game.board().getGrid()[0].length);
				assertTrue(game.screen().getMainView().N());
				game.tap(30, 50);
				assertEquals(-1, game.state());
			}
		}
	}

	@Test
	public void aChainAddsUpIntoItsFirstTile() {
		game.start();
		game.startGame(0, 0);
		game.fill(7, 0, 0, 2, 1, 0, 3, 2, 0, 5);
		game.tapCell(0, 0);
		game.tapCell(1, 0);
		game.tapCell(2, 0);
		// Before the commit the chain's last two tiles are 3 and 5, the two tiles tapped after the
		// corner.
		assertEquals(3, game.board().getPenultimateChainTile().value);
		assertEquals(5, game.board().getLastChainTile().value);

		// The repeated tap commits: 2 + 3 + 5 = 10 goes into the first tile at (0,0), and the same
		// 10 becomes the score, the saved best and an achievement with its tip.
		game.tapCell(2, 0);
		assertEquals(10, game.cell(0, 0).value);
		assertEquals(10, game.board().getCurrentScore());
		assertEquals(10, stats().getBestScore());
		assertTrue(stats().hasAchievement(10));
		assertEquals("You get 10 achievement！", game.newestTip());
		// After a second the merged tile at (1,0) is refilled; its new value is not fixed, so the
		// test only bounds it at 8.
		game.waitMs(1000);
		assertFalse(game.cell(1, 0).removed);
		assertTrue(game.cell(1, 0).value <= 8);
	}

	@Test
	public void aTapMergesTheEqualNeighboursItsArrowsPointAt() {
		game.start();
		game.startGame(1, 0);
		// Every cell is 6, except 4 at (2,2) and at its neighbours (1,2) and (2,1).
		game.fill(6, 1, 2, 4, 2, 1, 4, 2, 2, 4);
		// Bits 8 and 1 together aim the tapped tile at exactly those two 4s; its other neighbours
		// are 6s and stay.
		game.cell(2, 2).directions = 8 | 1;
		game.tapCell(2, 2);
		// 4 + 4 + 4 = 12 lands on the tapped tile, both neighbours are removed, and the score
		// takes the same 12.
		assertEquals(12, game.cell(2, 2).value);
		assertTrue(game.cell(1, 2).removed && game.cell(2, 1).removed);
		assertEquals(12, game.board().getCurrentScore());
	}

	@Test
	public void eatLinksATileOfAnotherKindAtAnArrow() {
		game.start();
		game.startGame(2, 0);
		// Every cell is 3, with 5 at (1,0) and 6 at (1,1); the loop then alternates kinds like a
		// checkerboard and gives every tile all four arrows (15).
		game.fill(3, 1, 0, 5, 1, 1, 6);
		for (int c = 0; c < 5; c++) {
			for (int r = 0; r < 6; r++) {
				game.cell(c, r).kind = (c + r) % 2;
				game.cell(c, r).directions = 15;
			}
		}
		// Only (0,0) and (1,0) keep a single arrow each, 2 and 4, which decides which of the
		// following taps link.
		game.cell(0, 0).directions = 2;
		game.cell(1, 0).directions = 4;
		// Tapping (2,0) right after (0,0) leaves a chain of one; going (1,0) then (2,0) makes two,
		// and (1,1) makes three.
		game.tapCell(0, 0);
		game.tapCell(2, 0);
		assertEquals(1, game.board().getChain().size());
		game.tapCell(1, 0);
		game.tapCell(2, 0);
		assertEquals(2, game.board().getChain().size());
		game.tapCell(1, 1);
		assertEquals(3, game.board().getChain().size());
		assertEquals(11, game.board().getCurrentScore());
		assertTrue(game.cell(0, 0).isCleared());

		// With the arrows of (1,1), the last tile tapped, cleared, the board reports game over
		// within 200 ms.
		game.cell(1, 1).directions = 0;
		game.waitMs(200);
		assertTrue(game.board().isGameOver());
	}

	@Test
	public void itemsCostCoinsOnlyWhenTheyDoSomething() {
		game.start();
		game.startGame(0, 0);
		// Item 0 charges nothing when no chain has been played yet, so coins stay at the starting
		// 100.
		game.tap(ITEM_X[0], BAR_Y);
		assertEquals(100, game.level().coins);

		playChain();
		game.waitMs(1000);
		// After a committed chain, item 0 costs 15 (100 to 85) and puts 2 and 3 back where the
		// chain had merged them.
		game.tap(ITEM_X[0], BAR_Y);
		assertEquals(85, game.level().coins);
		assertEquals(2, game.cell(0, 0).value);
		assertEquals(3, game.cell(1, 0).value);

		// Item 1 with nothing selected only shows a hint; after the tap at (4,4) it costs 10 (85
		// to 75) and leaves the chain empty.
		game.tap(ITEM_X[1], BAR_Y);
		assertEquals("Hint: Please select a Numbers should be eliminated!", game.dialogText());
		game.ok();
		assertEquals(85, game.level().coins);
		game.tapCell(4, 4);
		game.tap(ITEM_X[1], BAR_Y);
		assertEquals(75, game.level().coins);
		assertTrue(game.board().getChain().isEmpty());

		// Item 2 first arms skill 2; only the next tapped tile spends its 20 (75 to 55) and sets
		// the skill back to -1.
		game.tap(ITEM_X[2], BAR_Y);
		assertEquals(2, game.screen().getMainView().getItemBar().getSelectedSkill());
		game.tapCell(3, 3);
		assertEquals(55, game.level().coins);
		assertEquals(-1, game.screen().getMainView().getItemBar().getSelectedSkill());

		// With 5 coins, below item 0's price of 15, a dialog refuses the item and no coin is
		// taken.
		game.level().coins = 5;
		game.tap(ITEM_X[0], BAR_Y);
		assertEquals("Hint: Your current coin is not enough!Unable to use the props!",
				game.dialogText());
		assertEquals(5, game.level().coins);
	}

	@Test
	public void theArrowsItemGivesTheTappedTileNewArrows() {
		game.start();
		game.startGame(1, 0);
		// Item 3 is armed first; the tile tapped next, (4,5) with its arrows cleared, takes it for
		// 5 coins (100 to 95).
		game.tap(ITEM_X[3], BAR_Y);
		game.cell(4, 5).directions = 0;
		game.tapCell(4, 5);
		assertEquals(95, game.level().coins);
		assertEquals(-1, game.screen().getMainView().getItemBar().getSelectedSkill());
	}

	@Test
	public void theBarShowsScoreBestHighestAndCoins() throws Exception {
		game.start();
		game.startGame(0, 0);
		playChain();
		// After one chain, score and score1 both read 10, score2 follows the board's highest tile,
		// and money shows the untouched 100 coins.
		com.b.a.c.d bar = game.screen().getMainView().getItemBar().getContainer();
		assertEquals("10", GameDriver.label(bar, "score", 0));
		assertEquals("10", GameDriver.label(bar, "score1", 0));
		assertEquals(String.valueOf(game.board().getMaxTileValue()), GameDriver.label(bar, "score2", 0));
		assertEquals("100", GameDriver.label(bar, "money", 0));
	}

	@Test
	public void soundRestartAndReturnWork() {
		game.start();
		game.startGame(0, 0);
		// The button at x 449 turns off music and effects together and drops the music player.
		game.tap(449, BAR_Y);
		assertFalse(game.level().soundOn);
		assertFalse(game.level().effectsOn);
		assertNull(SoundManager.getInstance().music);

		playChain();
		// Restart at x 392 asks first; the score drops to 0 only after ok.
		game.tap(392, BAR_Y);
		assertEquals("Confirm: Whether to restart the game?", game.dialogText());
		game.ok();
		assertEquals(0, game.board().getCurrentScore());

		playChain();
		int corner = game.cell(0, 0).value;
		// Going back to the menu and starting the same mode again brings back the score of 10 and
		// the corner tile, so the round outlives the trip.
		game.tap(30, 50);
		assertEquals(-1, game.state());
		game.startGame(0, 0);
		assertEquals(10, game.board().getCurrentScore());
		assertEquals(corner, game.cell(0, 0).value);
	}

	@Test
	public void theResultPanelEndsTheRound() throws Exception {
		game.start();
		game.startGame(0, 0);
		// A board of only 100s ends the round, and within 500 ms the result panel shows
		// KIND_SCORE.
		game.fill(100);
		game.waitMs(500);
		ResultPanel panel = game.screen().getMainView().getResultPanel();
		assertEquals(ResultPanel.KIND_SCORE, panel.getShowState());

		// The button at (238, 537) goes on playing: the panel hides (state 0) and a new board
		// replaces the 100s.
		game.tap(238, 537);
		assertEquals(0, panel.getShowState());
		assertFalse(game.board().isGameOver());
		assertNotEquals(100, game.cell(0, 0).value);

		game.fill(100);
		game.waitMs(500);
		// The button at (151, 537) leaves for the main menu instead.
		game.tap(151, 537);
		assertEquals(-1, game.state());
	}
}
