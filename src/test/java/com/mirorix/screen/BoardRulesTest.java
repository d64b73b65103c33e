/*
 * Plays through the board's rules under Robolectric using GameDriver. Each test starts Main, picks
 * a mode from the menu and sets cell values by hand. It then taps cells and checks the values, the
 * chain, the score and the undo and game-over answers. stop after each test destroys the activity.
 */
package com.mirorix.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.mirorix.config.GameModeConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The board's rules: chains, merge targets, eat links, undo, the saved board, the game's end. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BoardRulesTest {

	private final GameDriver game = new GameDriver();

	@After
	public void stop() {
		game.stop();
	}

	/**
	 * The arguments come in pairs of column and row.
	 */
	private void tapAll(int... cells) {
		for (int i = 0; i < cells.length; i += 2) {
			game.tapCell(cells[i], cells[i + 1]);
		}
	}

	@Test
	public void aTileThatBreaksTheChainCommitsOnlyChainsOfThree() {
		game.start();
		game.startGame(0, 0);
		game.fill(7, 0, 0, 2, 1, 0, 3, 2, 0, 5, 3, 0, 9, 4, 0, 9);
		// The taps are 2 and 3 and then 9. Since 2+3 is 5, not 9, the chain breaks at two tiles
		// and nothing is committed.
		tapAll(0, 0, 1, 0, 3, 0);
		assertTrue(game.board().getChain().isEmpty());
		assertEquals(0, game.board().getCurrentScore());
		assertFalse(game.cell(0, 0).isSelected());

		// 2, 3, 5 is a full chain. The 9 breaks it, and its total 2+3+5=10 lands on the first
		// tile.
		tapAll(0, 0, 1, 0, 2, 0, 4, 0);
		assertEquals(10, game.cell(0, 0).value);
		assertEquals(10, game.board().getCurrentScore());
		assertFalse(game.cell(4, 0).isSelected());
	}

	@Test
	public void mergeTakesAllNeighboursAPairOrAllButOne() {
		game.start();
		game.startGame(1, 0);
		// all: 2 up and 4 right make the 6
		game.fill(50, 1, 0, 2, 1, 1, 6, 2, 1, 4);
		game.cell(1, 1).directions = 1 | 2;
		game.tapCell(1, 1);
		assertEquals(12, game.cell(1, 1).value);
		assertTrue(game.cell(1, 0).removed && game.cell(2, 1).removed);

		// a pair: 2 up and 3 right make the 5, the 4 below stays
		game.waitMs(1000);
		game.fill(50, 1, 0, 2, 1, 1, 5, 2, 1, 3, 1, 2, 4);
		game.cell(1, 1).directions = 1 | 2 | 4;
		game.tapCell(1, 1);
		assertEquals(10, game.cell(1, 1).value);
		assertFalse(game.cell(1, 2).removed);

		// all but one: 1, 3 and 5 make the 9 and the 7 on the left stays
		game.waitMs(1000);
		game.fill(50, 1, 0, 1, 2, 1, 3, 1, 2, 5, 0, 1, 7, 1, 1, 9);
		// With all four arrows, the sum 16 and every pair miss 9. Leaving out the 7 gives 1+3+5=9,
		// so 9 plus 9 gives 18.
		game.cell(1, 1).directions = 15;
		game.tapCell(1, 1);
		assertEquals(18, game.cell(1, 1).value);
		assertFalse(game.cell(0, 1).removed);
		assertTrue(game.cell(1, 2).removed);
	}

	@Test
	public void eatLinksRunDownAndAreRefilled() {
		game.start();
		game.startGame(2, 1);
		game.fill(2);
		for (int c = 0; c < 5; c++) {
			for (int r = 0; r < 6; r++) {
				// (c + r) % 2 alternates kinds 0 and 1 between neighbours, and every tile gets all
				// four arrows, so each tap below moves to a tile of the other kind.
				game.cell(c, r).kind = (c + r) % 2;
				game.cell(c, r).directions = 15;
			}
		}
		tapAll(0, 0, 1, 0, 2, 0, 3, 0, 4, 0, 4, 1);
		assertEquals(1, game.cell(0, 0).level);
		assertTrue(game.cell(0, 0).isCleared());
		// After one more tap, the first tile is neither cleared nor in the chain. The chain holds
		// the other five tapped tiles plus (3, 1), and the score of 12 is six times 2.
		game.tapCell(3, 1);
		assertFalse(game.cell(0, 0).isCleared());
		assertFalse(game.board().getChain().contains(game.cell(0, 0)));
		assertEquals(6, game.board().getChain().size());
		assertEquals(12, game.board().getCurrentScore());
	}

	@Test
	public void undoStepsBackThroughTheCommittedChains() {
		game.start();
		game.startGame(0, 0);
		game.fill(7, 0, 0, 2, 1, 0, 3, 2, 0, 5, 0, 2, 1, 1, 2, 1, 2, 2, 2);
		// Tapping the last tile again ends the chain, and the asserts below expect 2+3+5=10 on (0,
		// 0). The second chain, 1+1=2, is tapped the same way.
		tapAll(0, 0, 1, 0, 2, 0, 2, 0);
		game.waitMs(1000);
		tapAll(0, 2, 1, 2, 2, 2, 2, 2);
		game.waitMs(1000);

		// Undo goes newest first. The first undo restores only the 1 at (0, 2), the second
		// restores the 2 at (0, 0), and a third finds nothing to undo.
		assertTrue(game.board().undoMove());
		assertEquals(10, game.cell(0, 0).value);
		assertEquals(1, game.cell(0, 2).value);
		assertTrue(game.board().undoMove());
		assertEquals(2, game.cell(0, 0).value);
		assertFalse(game.board().undoMove());
	}

	@Test
	public void theSavedBoardComesBackInItsOwnMode() {
		game.start();
		game.startGame(1, 0);
		game.cell(3, 4).value = 5;
		// 6 means right and down in Cell's arrow bits.
		game.cell(3, 4).directions = 6;
		game.tap(30, 50);
		game.startGame(0, 0);
		// There is no difficulty tap this time, yet the mode is still 2 and the edited tile is
		// back.
		assertEquals(2, game.level().mode);
		assertEquals(5, game.cell(3, 4).value);
		assertEquals(6, game.cell(3, 4).directions);

		game.tap(30, 50);
		game.startGame(1, 0);
		game.tap(30, 50);
		assertEquals("", GameModeConfig.loadSaveData(game.level()).getBoardState());
	}

	@Test
	public void aNumberAtTheLimitEndsTheGame() {
		game.start();
		game.startGame(0, 0);
		// 300+400=700 is a full chain. Its total, 1400 by the rule shown in the first test, is
		// expected to reach this mode's limit.
		game.fill(7, 0, 0, 300, 1, 0, 400, 2, 0, 700);
		tapAll(0, 0, 1, 0, 2, 0, 2, 0);
		game.waitMs(200);
		assertTrue(game.board().isGameOver());
	}

	@Test
	public void aBoardWithNoMoveIsReshuffled() {
		game.start();
		game.startGame(0, 0);
		// All ones leave no chain, since 1+1 is 2. The test expects at least one changed value and
		// no game over.
		game.fill(1);
		game.waitMs(200);
		boolean changed = false;
		for (int c = 0; c < 5; c++) {
			for (int r = 0; r < 6; r++) {
				changed |= game.cell(c, r).value != 1;
			}
		}
		assertTrue(changed);
		assertFalse(game.board().isGameOver());
	}
}
