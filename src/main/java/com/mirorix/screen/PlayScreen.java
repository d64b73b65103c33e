/*
 * Owns the MergeBoard, its item bar and its result panel, and forwards each engine call to them in
 * the order board, bar, panel. Each update also watches for the board's end and shows the score
 * panel when it comes. Every touch goes to exactly one of the three, and a lose or retry answer
 * starts the board again.
 */
package com.mirorix.screen;

import com.mirorix.merge.MapPanel;
import com.mirorix.merge.MergeBoard;
import com.mirorix.merge.ResultPanel;
import com.mirorix.merge.model.Level;
import com.mirorix.platform.PlatformController;

import org.loon.framework.android.game.b.b.d.i;

/**
 * The game: the board under the item bar, and the result panel once the board is over.
 */
public class PlayScreen extends com.b.a.a.b {

	private final MergeBoard board = new MergeBoard();
	private final MapPanel itemBar = new MapPanel(this);
	private final ResultPanel resultPanel = new ResultPanel(this);

	public MergeBoard getBoard() {
		return board;
	}

	public MapPanel getItemBar() {
		return itemBar;
	}

	public ResultPanel getResultPanel() {
		return resultPanel;
	}

	public Level getLevel() {
		return PlatformController.getSaveData();
	}

	@Override
	public void a() {
		board.load(com.b.a.f.c.Q, com.b.a.f.c.R);
		itemBar.W();
		resultPanel.W();
	}

	@Override
	public void g() {
		itemBar.X();
		resultPanel.X();
	}

	@Override
	public void a(i g) {
		board.draw(g);
		itemBar.a(g);
		resultPanel.a(g);
	}

	@Override
	public void a(long elapsedTime) {
		board.update(elapsedTime);
		itemBar.a(elapsedTime);
		resultPanel.a(elapsedTime);
		// The isShowing check makes this fire once per ended board, so onRoundEnd is not called
		// again on every later frame.
		if (board.isGameOver() && !resultPanel.isShowing()) {
			resultPanel.setShowState(ResultPanel.KIND_SCORE);
			PlatformController.onRoundEnd();
		}
	}

	/**
	 * The result panel takes every touch while it shows; otherwise the bar takes the touches on its
	 * components and the board the rest.
	 */
	@Override
	public int b(int x, int y) {
		if (resultPanel.isShowing()) {
			int result = resultPanel.b(x, y);
			if (result == ResultPanel.KIND_LOSE || result == ResultPanel.KIND_RETRY) {
				restart();
			} else if (result == 8) {
				return -1;
			}
		} else if (itemBar.getContainer().a(x, y) != null) {
			if (itemBar.b(x, y) == 1) {
				return -1;
			}
		} else {
			board.onTouch(x, y);
		}
		// G is the value MainScreen.onLoad put on this sprite, which is 10. -1 comes back only for
		// panel answer 8 or bar answer 1.
		return G;
	}

	public void restart() {
		board.initLevel(true);
		resultPanel.setShowState(ResultPanel.KIND_NONE);
		itemBar.resetSkill();
	}

	@Override
	public void m() {
		board.dispose();
		itemBar.Z();
		resultPanel.Z();
	}
}
