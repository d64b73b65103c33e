/*
 * Builds and refills the board's tiles. setBoard puts a reset Cell at every column and row.
 * resetCell gives a tile a new number, the default arrows and a weighted kind, then clears its
 * state while it keeps its place. getInstance returns the most recently constructed PuzzleBoard,
 * and null before any has been made.
 */
package com.mirorix.screen;

import com.engine.core.util.Tools;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.LevelHelper;
import com.mirorix.config.SpriteResources;
import com.mirorix.merge.model.Cell;
import com.mirorix.platform.PlatformController;

/**
 * Fills the board with tiles: a fresh tile has a number from 1 to 8, the default arrows and a kind
 * picked by the kind weights.
 */
public class PuzzleBoard {

	private static final int KIND_COUNT = 5;

	private static PuzzleBoard instance;

	public PuzzleBoard() {
		instance = this;
	}

	public static PuzzleBoard getInstance() {
		return instance;
	}

	public int getColumns() {
		return LevelHelper.PUZZLE_COLUMNS;
	}

	public int getRows() {
		return LevelHelper.PUZZLE_ROWS;
	}

	public int getMaxLimit() {
		return GameModeConfig.getMaxLimit(PlatformController.getSaveData());
	}

	public void setBoard(Cell[][] grid, int columns, int rows, boolean resetBoard) {
		// The grid must hold at least columns by rows cells.
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				Cell cell = new Cell();
				cell.moveTo(i, j);
				grid[i][j] = resetCell(cell);
			}
		}
	}

	// Null off the board.
	public Cell getCellAt(Cell[][] grid, int x, int y) {
		// Checks against each column's own length, so a ragged grid is handled too.
		if (x < 0 || y < 0 || x >= grid.length || y >= grid[x].length) {
			return null;
		}
		return grid[x][y];
	}

	public Cell resetCell(Cell cell) {
		cell.value = pickNumber();
		cell.directions = SpriteResources.getDefaultFlagMask();
		cell.kind = pickKind();
		cell.clearState();
		return cell;
	}

	public Cell removeTile(Cell cell) {
		return resetCell(cell);
	}

	public int pickNumber() {
		return Tools.randomInt(8) + 1;
	}

	private int pickKind() {
		int total = 0;
		for (int kind = 0; kind < KIND_COUNT; kind++) {
			total += SpriteResources.getTypeWeight(kind);
		}
		int pick = Tools.randomInt(total);
		// Subtracts each weight in turn. With weights 5, 3, 2, 0, 0 the total is 10, and a pick of
		// 6 goes to 1 and then to -2, giving kind 1.
		for (int kind = 0; kind < KIND_COUNT; kind++) {
			pick -= SpriteResources.getTypeWeight(kind);
			if (pick < 0) {
				return kind;
			}
		}
		return 0;
	}
}
