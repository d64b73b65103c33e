/*
 * Runs one puzzle board under three rule sets chosen from the current level: eat mode, merge mode,
 * and a default mode where tapped numbers form a sum chain. A touch goes through onTouch to
 * handleTap, which turns pixels into grid indices with toColumn and toRow and then changes the
 * shared grid and chain. Each update settles the renderer, checks for a stuck board with
 * hasAnyMove and shiftBoard, and decides when the game ends. BoardCodec turns the grid into
 * strings, which go onto stateHistory for undo and into PlayerStats when saving. onLoad must run
 * initLevel before any tap or update, because initLevel builds the grid, chain, codec and stats
 * that every other method reads.
 */
package com.mirorix.merge;

import com.engine.core.ui.BaseScreen;
import com.engine.core.ui.NumberSprite;
import com.engine.core.util.CommonUtils;
import com.engine.core.util.Dialogs;
import com.engine.core.util.GameLog;
import com.engine.core.util.ImagePaths;
import com.mirorix.screen.PuzzleBoard;
import com.mirorix.screen.SoundManager;
import com.mirorix.config.DifficultyTable;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.config.MapLayout;
import com.mirorix.config.SpriteResources;
import com.mirorix.merge.model.BoardCodec;
import com.mirorix.merge.model.BoardSprite;
import com.mirorix.merge.model.Cell;
import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;
import com.mirorix.merge.model.ScoreTracker;
import com.mirorix.platform.PlatformController;
import com.mirorix.runtime.ScreenMath;
import com.mirorix.screen.board.BoardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.g.a;

/**
 * 游戏面板主类。
 * 该类负责串联 tile 管理、输入处理、运行时状态与可视化组件。
 */
public class MergeBoard extends BaseScreen {
    /**
     * Indexed as grid[column][row]; initLevel allocates it and tileManager.setBoard fills it, and
     * the loops below assume no slot is null.
     */
    protected Cell[][] grid;
    /**
     * Cells picked in the current move, in tap order; in the default mode index 0 is the head that
     * receives the chain's sum in commitChain.
     */
    protected List<Cell> chain;
    protected List<BoardSprite> sprites;
    protected NumberSprite bigDigitSprite;
    protected NumberSprite digitSprite;
    protected NumberSprite smallDigitSprite;
    /**
     * initLevel and loseGame both call loseTimer.a(), and update clears lost once
     * loseTimer.a(time) returns true.
     */
    protected a loseTimer;
    protected BoardView renderer;
    /**
     * Starting values only; initLevel replaces columns and rows with the tileManager dimensions.
     */
    protected int columns = 8;
    protected int rows = 4;
    /**
     * Top margin above the grid; initLevel lowers it to 110 scaled units in merge and eat modes,
     * and toRow and toScreenY measure from it.
     */
    protected float headerHeight = 170 * ScreenMath.getScaleY();
    protected float footerHeight = 55 * ScreenMath.getScaleY();
    protected float leftPadding = 0;
    protected float rightPadding = 0;
    protected float boardOffsetX = 0;
    protected float cellWidth = 0;
    protected float cellHeight = 0;
    protected float cellGap = 0;
    /**
     * Filled by addPendingScore and drained by takePendingScore.
     */
    protected int pendingScore = 0;
    /**
     * Incremented on every update, even before loading, reset by initLevel, and passed to
     * renderer.draw.
     */
    protected int frameCount = 0;
    protected boolean timeUp = false;
    protected boolean gameOver = false;
    protected boolean lost = false;
    protected int stepCount = 0;
    /**
     * Unlike frameCount, counts only updates made after loading.
     */
    protected int updateCount = 0;
    protected int bottomY = 0;
    /**
     * Encoding most recently pushed or restored; pushState compares against it so that an
     * unchanged board is not pushed twice.
     */
    private String lastState = "";
    /**
     * Consecutive non-eat updates that found no move; update ends the game once it passes 2.
     */
    private int stuckFrames = 0;
    protected a idleTimer = new a(1000L);
    /**
     * finishGame calls endTimer.a(), and update sets gameOver once endTimer.a(time) returns true
     * while timeUp is set.
     */
    protected a endTimer = new a(1500L);
    protected a refreshTimer = new a(1000L);
    protected a hintTimer = new a(1000L);
    /**
     * Supplies the grid size, cell lookup by index, cell resets and fresh numbers for every mode.
     */
    protected PuzzleBoard tileManager = new PuzzleBoard();
    protected ScoreTracker scoreTracker = new ScoreTracker();
    private BoardCodec codec;
    /**
     * Encoded boards pushed before each move; undoMove pops them in non-eat modes.
     */
    private Stack<String> stateHistory = new Stack<>();
    /**
     * Loaded per level in initLevel; holds score, moves, best value, achievements and the saved
     * board string.
     */
    private PlayerStats stats;

    /**
     * Read again on every call, so each mode check uses whatever level PlatformController returns
     * at that moment.
     */
    public Level getLevel() {
        return PlatformController.getSaveData();
    }

    public List<Cell> getChain() {
        return this.chain;
    }

    /**
     * Sets timeUp and gameOver together, so onTouch ignores taps and the body of update stops from
     * the next frame.
     */
    public void finishGame() {
        this.timeUp = true;
        this.gameOver = true;
        this.endTimer.a();
    }

    public Cell[][] getGrid() {
        return this.grid;
    }

    public PuzzleBoard getTileManager() {
        return this.tileManager;
    }

    /**
     * Hands back the accumulated score and zeroes it, so each point is returned only once.
     */
    public int takePendingScore() {
        int score = this.pendingScore;
        this.pendingScore = 0;
        return score;
    }

    public boolean isTimeUp() {
        return this.timeUp;
    }

    @Override
    public void draw(i g) {
        // Nothing is drawn until loading ends; the board comes first and each sprite's hint is
        // painted over it with the big digit sprite.
        if(this.isLoaded()) {
            this.renderer.draw(g, this.frameCount);

            for(int i = 0; i < this.sprites.size(); ++i) {
                BoardSprite sprite = this.sprites.get(i);
                this.renderer.drawHint(g, sprite, this.bigDigitSprite);
            }
        }

    }

    @Override
    public void dispose() {
    }

    public NumberSprite getBigDigitSprite() {
        return this.bigDigitSprite;
    }

    public NumberSprite getDigitSprite() {
        return this.digitSprite;
    }

    public NumberSprite getSmallDigitSprite() {
        return this.smallDigitSprite;
    }

    @Override
    public void onLoad() {
        // sprites, renderer and loseTimer must exist before initLevel, which calls
        // renderer.setLayout and loseTimer.a().
        this.sprites = new ArrayList<>();
        this.renderer = new BoardView(this);
        this.loseTimer = new a(1000L);
        this.initLevel(true);
    }

    public ScoreTracker getScoreTracker() {
        return this.scoreTracker;
    }

    public float getRightPadding() {
        return this.rightPadding;
    }

    /**
     * A finished game stores an empty board string, so the next initLevel skips restoring;
     * otherwise the current encoding is kept.
     */
    public void saveProgress(boolean finished) {
        Level level = this.getLevel();
        int score = this.getCurrentScore();
        int moves = this.getCurrentMoves();
        this.stats.setScore(score);
        this.stats.updateBest(score);
        this.stats.setMoves(moves);
        if(finished) {
            this.stats.setBoardState("");
        } else {
            this.stats.setBoardState(this.encodeBoard());
        }

        GameModeConfig.saveData(level, this.stats);
    }

    public float getPanelX() {
        // Adds 8 scaled units to the left padding.
        return this.leftPadding + 8 * ScreenMath.getScaleX();
    }

    public float getFooterY() {
        return this.height - this.footerHeight;
    }

    public void initLevel(boolean resetBoard) {
        MapLayout.initLayout();
        ImagePaths.setRoot(MapLayout.getWebImagePath());
        Level level = this.getLevel();
        // Merge and eat modes use the shorter header; other modes keep the current value.
        if(GameModeConfig.isMergeMode(level) || GameModeConfig.isEatMode(level)) {
            this.headerHeight = 110 * ScreenMath.getScaleY();
        }

        // Clears per-game flags so a restart does not inherit the loss or end state of the
        // previous game.
        this.lost = false;
        this.loseTimer.a();
        this.leftPadding = ScreenMath.getScaleY() * 15;
        this.rightPadding = ScreenMath.getScaleY() * 15;
        this.frameCount = 0;
        this.timeUp = false;
        this.gameOver = false;
        // The dimensions must come from tileManager before the array is sized, since setBoard
        // fills it with the same counts.
        this.columns = this.tileManager.getColumns();
        this.rows = this.tileManager.getRows();
        this.grid = new Cell[this.columns][this.rows];
        float boardWidth = this.width - this.leftPadding - this.rightPadding;

        // Cells split the padded width evenly after the gaps. With width 480, scale 1, 8 columns
        // and gap 0: boardWidth = 480 - 15 - 15 = 450, so cellWidth = 450 / 8 = 56.25.
        this.cellWidth = (boardWidth - this.cellGap * (this.columns - 1)) / this.columns;
        // Cells are square, so vertical layout follows the width.
        this.cellHeight = this.cellWidth;
        this.bigDigitSprite = new NumberSprite(12, 0, 42, 56, "sprite/other/num");
        this.digitSprite = new NumberSprite(10, 0, 33, 38, "ui/num");
        this.smallDigitSprite = new NumberSprite(10, 0, 33, 38, "ui/num");
        // Digit sizes are fractions of the cell, so numbers scale with the board.
        this.bigDigitSprite.setDigitHeight(this.cellHeight * 0.35F);
        this.digitSprite.setDigitSize(this.cellWidth * 0.18F, this.cellHeight * 0.35F);
        this.smallDigitSprite.setDigitSize(this.cellWidth * 0.09F, this.cellHeight * 0.2F);
        this.bottomY = (int)(this.height - this.headerHeight - this.footerHeight);
        // Centres any width the cells leave unused; in the example above 450 - 8 * 56.25 = 0, so
        // the offset is 0.
        this.boardOffsetX = (boardWidth - this.columns * this.cellWidth) / 2.0F;
        this.renderer.setLayout(this.leftPadding + this.boardOffsetX, this.headerHeight, this.cellWidth, this.cellHeight, this.columns, this.rows);
        // resetBoard is passed through unchanged to tileManager.
        this.tileManager.setBoard(this.grid, this.columns, this.rows, resetBoard);
        this.refreshTimer = new a(1000L);
        // Created before a saved board is restored, because loadBoard clears the chain.
        this.chain = new ArrayList<>();
        this.scoreTracker.init(this.tileManager.getMaxLimit(), 0);
        // The codec is keyed by the level's boardKey and must exist before loadBoard or pushState
        // runs.
        this.codec = new BoardCodec(0, 0, level.boardKey);
        this.stats = GameModeConfig.loadSaveData(level);
        // A saved board brings back its score from stats, and the top tile is then read from the
        // restored grid.
        if(!CommonUtils.isEmpty(this.stats.getBoardState())) {
            this.loadBoard(this.stats.getBoardState());
            this.scoreTracker.addScore(this.stats.getScore());
            this.scoreTracker.updateMaxTile(this.getMaxTileValue());
        }

        System.gc();
    }

    /**
     * Scans every cell; the result is 0 when no value is above 0.
     */
    public int getMaxTileValue() {
        int max = 0;

        for(int i = 0; i < this.columns; ++i) {
            for(int j = 0; j < this.rows; ++j) {
                max = max < this.grid[i][j].value?this.grid[i][j].value:max;
            }
        }

        return max;
    }

    @Override
    public int getScreenMode(int width, int height) {
        return this.screenMode;
    }

    public void loseGame() {
        // The lose sound plays once here, and update clears lost after loseTimer fires.
        this.lost = true;
        SoundManager.getInstance().playOnce("lose.ogg");
        this.loseTimer.a();
    }

    public boolean isLost() {
        return this.lost;
    }

    /**
     * handleTap treats -1 as no item selected.
     */
    public int getSelectedMagic() {
        return PlatformController.getGameHost().getMainView().getItemBar().getSelectedSkill();
    }

    public void spendMagic() {
        PlatformController.getGameHost().getMainView().getItemBar().resetSkill();
    }

    /**
     * The input rule depends on the mode. Eat mode links tiles by kind and direction, merge mode
     * merges around the tapped cell, and every other mode builds a sum chain.
     */
    public void handleTap(int x, int y) {
        // A touch left of or above the board gives index -1; the branches below treat a null cell
        // as a miss.
        int i = this.toColumn(x);
        int j = this.toRow(y);
        Cell cell = this.tileManager.getCellAt(this.grid, i, j);
        Level level = this.getLevel();
        int magic = this.getSelectedMagic();
        int value;
        if(GameModeConfig.isEatMode(level)) {
            if(cell != null && !cell.removed) {
                // Item 2 resets the tapped cell and item 3 gives it the default direction mask;
                // both take DifficultyTable's value in coins and save the level, and any other
                // item is only consumed.
                if(magic != -1) {
                    SoundManager.getInstance().playOnce("magic.ogg");
                    value = DifficultyTable.getValue(magic);
                    if(magic == 2) {
                        this.tileManager.resetCell(cell);
                        level.addCoins(-value);
                        level.save();
                    } else if(magic == 3) {
                        cell.directions = SpriteResources.getDefaultFlagMask();
                        level.addCoins(-value);
                        level.save();
                    }

                    this.spendMagic();
                } else {
                    this.playTileSound(i, j);
                    // The board is snapshotted before the move changes it.
                    this.pushState();
                    this.placeTile(cell, i, j);
                }
            } else {
                SoundManager.getInstance().playOnce("click.ogg");
            }
        } else if(GameModeConfig.isMergeMode(level)) {
            // Taps on empty or removed cells only click in merge mode and leave the chain
            // untouched.
            if(cell == null || cell.removed) {
                SoundManager.getInstance().playOnce("click.ogg");
                return;
            }

            if(magic != -1) {
                SoundManager.getInstance().playOnce("magic.ogg");
                value = DifficultyTable.getValue(magic);
                if(magic == 2) {
                    this.tileManager.resetCell(cell);
                    level.addCoins(-value);
                    level.save();
                } else if(magic == 3) {
                    cell.directions = SpriteResources.getDefaultFlagMask();
                    level.addCoins(-value);
                    level.save();
                }

                this.spendMagic();
            } else {
                this.playTileSound(i, j);
                // Snapshot first, so undoMove can restore the board as it was before this merge.
                this.pushState();
                this.mergeTile(cell, i, j);
            }
        } else if(cell != null && !cell.removed) {
            // The default mode handles only item 2; any other selected item is only consumed.
            if(magic != -1) {
                SoundManager.getInstance().playOnce("magic.ogg");
                value = DifficultyTable.getValue(magic);
                if(magic == 2) {
                    this.tileManager.resetCell(cell);
                    level.addCoins(-value);
                    level.save();
                }

                this.spendMagic();
            } else if(cell.isSelected()) {
                SoundManager.getInstance().playOnce("click.ogg");
                this.commitChain();
            } else {
                int pre = this.chain.size();
                cell.setSelected(true);
                // The first two cells are always accepted; every later cell must equal the sum of
                // the previous two.
                if(pre < 2) {
                    // moveTo the cell's own place, then alignToChainHead; for the first cell the
                    // head is that cell, so it stays put.
                    cell.moveTo(i, j);
                    this.chain.add(cell);
                    this.playTileSound(i, j);
                    this.alignToChainHead(cell);
                } else {
                    Cell previous = this.getPenultimateChainTile();
                    Cell last = this.getLastChainTile();
                    // Example: after 3 and 5 only an 8 extends the chain, then only 13 (5 + 8),
                    // then 21.
                    if(previous.value + last.value == cell.value) {
                        this.alignToChainHead(cell);
                        this.chain.add(cell);
                        this.playTileSound(i, j);
                    } else {
                        // A wrong value is deselected and the chain built so far is committed
                        // without it.
                        SoundManager.getInstance().playOnce("click.ogg");
                        cell.setSelected(false);
                        this.commitChain();
                    }
                }
            }
        } else {
            // Tapping outside any live cell commits the current chain.
            SoundManager.getInstance().playOnce("click.ogg");
            this.commitChain();
        }

    }

    /**
     * Eat-mode move: the first tapped cell starts the chain, and later cells must be of another
     * kind and lie on one of the last cell's direction offsets.
     */
    private void placeTile(Cell cell, int x, int y) {
        cell.moveTo(x, y);
        cell.setSelected(true);
        // When the kinds match, the cell stays selected but is not appended.
        if(this.chain.size() == 0) {
            this.chain.add(cell);
        } else {
            Cell chainLast = this.chain.get(this.chain.size() - 1);
            if(chainLast.kind != cell.kind) {
                int[][] directionCells = SpriteResources.getDirectionOffsets(chainLast);
                boolean canLink = false;

                for(int i = 0; i < directionCells.length; ++i) {
                    // The tap links only if it lands exactly on the last cell's position plus one
                    // of its offsets.
                    if(directionCells[i][0] + chainLast.column == x && directionCells[i][1] + chainLast.row == y) {
                        canLink = true;
                        break;
                    }
                }

                if(!canLink) {
                    cell.setSelected(false);
                    return;
                }

                // Scores the tapped cell's value and saves stats straight away when it sets a new
                // best.
                this.scoreTracker.addScore(cell.value);
                this.scoreTracker.updateMaxTile(cell.value);
                if(this.stats.updateBest(cell.value)) {
                    GameModeConfig.saveData(this.getLevel(), this.stats);
                }

                this.scoreTracker.countLink();
                // The previous last cell is marked as linked before the new one is appended, and
                // then expired cells are pruned.
                chainLast.markLinked();
                this.chain.add(cell);
                this.clearExpiredChain();
            }
        }

    }

    /**
     * Only unselected chain cells count down; expired ones are refilled and leave the chain.
     * Returns whether any left.
     */
    private boolean clearExpiredChain() {
        boolean changed = false;

        for(int i = 0; i < this.chain.size(); ++i) {
            Cell chainCell = this.chain.get(i);
            if(!chainCell.isSelected()) {
                chainCell.countDown();
                chainCell.setSelected(false);
                if(chainCell.isExpired()) {
                    this.createNewTile(chainCell);
                    // Stepping i back keeps the cell that slides into this index from being
                    // skipped.
                    this.chain.remove(i);
                    --i;
                    changed = true;
                }
            }
        }

        return changed;
    }

    /**
     * Refills a cell for eat mode using the current stage.
     */
    private Cell createNewTile(Cell cell) {
        Cell newCell = this.tileManager.resetCell(cell);
        int difficulty = this.scoreTracker.getStage();
        // Example: stage 10 gives 70; stage 50 gives 30, which is raised to the floor of 35.
        int safeCount = 80 - difficulty;
        if(safeCount < 35) {
            safeCount = 35;
        }

        newCell.directions = SpriteResources.getFlagMask(safeCount);
        // Both bounds move up by one per stage.
        newCell.value = CommonUtils.random(difficulty + 8, difficulty + 1);
        return newCell;
    }

    /**
     * Pulls in each neighbour the cell points at that has the same value and adds it. A 4 pointing
     * left and up at two 4s becomes 4 + 8 = 12.
     */
    private void mergeTile(Cell cell, int x, int y) {
        cell.moveTo(x, y);
        int total = 0;
        if(SpriteResources.pointsLeft(cell)) {
            total += this.countMatchingNeighbor(cell, x - 1, y, cell.value);
        }

        if(SpriteResources.pointsRight(cell)) {
            total += this.countMatchingNeighbor(cell, x + 1, y, cell.value);
        }

        if(SpriteResources.pointsUp(cell)) {
            total += this.countMatchingNeighbor(cell, x, y - 1, cell.value);
        }

        if(SpriteResources.pointsDown(cell)) {
            total += this.countMatchingNeighbor(cell, x, y + 1, cell.value);
        }

        // With no equal neighbour, getMergeTargets looks for pointed neighbours whose sum equals
        // the cell; those are pulled in and the cell doubles. A 6 pointing right and down at 2 and
        // 4 becomes 12.
        if(total == 0) {
            int[][] mergeTargets = this.getMergeTargets(cell, x, y);
            // Each flag is checked together with its direction, so a flag set on a slot the cell
            // does not point to moves nothing.
            if(SpriteResources.pointsUp(cell) && mergeTargets[0][1] == 1) {
                this.moveTileTo(cell, x, y - 1);
            }

            if(SpriteResources.pointsRight(cell) && mergeTargets[1][1] == 1) {
                this.moveTileTo(cell, x + 1, y);
            }

            if(SpriteResources.pointsDown(cell) && mergeTargets[2][1] == 1) {
                this.moveTileTo(cell, x, y + 1);
            }

            if(SpriteResources.pointsLeft(cell) && mergeTargets[3][1] == 1) {
                this.moveTileTo(cell, x - 1, y);
            }

            if(this.hasMergeTarget(mergeTargets)) {
                cell.value *= 2;
                this.scoreTracker.addScore(cell.value);
                this.scoreTracker.updateMaxTile(cell.value);
                if(this.stats.updateBest(cell.value)) {
                    GameModeConfig.saveData(this.getLevel(), this.stats);
                }

                this.playScoreSound(cell.value);
            }
        } else if(total > 0) {
            cell.value += total;
            this.scoreTracker.addScore(cell.value);
            this.scoreTracker.updateMaxTile(cell.value);
            if(this.stats.updateBest(cell.value)) {
                GameModeConfig.saveData(this.getLevel(), this.stats);
            }

            this.playScoreSound(cell.value);
        }

    }

    // 四个方向依次为上、右、下、左：第 0 列为相邻数字，第 1 列为 1 表示该数字参与合并
    private int[][] getMergeTargets(Cell cell, int x, int y) {
        int[][] mergeTargets = new int[4][2];
        // Slots the cell does not point to stay 0, and removed or missing neighbours count 0
        // through tileValueAt.
        int sum = 0;
        if(SpriteResources.pointsUp(cell)) {
            mergeTargets[0][0] = this.tileValueAt(x, y - 1);
            sum += mergeTargets[0][0];
        }

        if(SpriteResources.pointsRight(cell)) {
            mergeTargets[1][0] = this.tileValueAt(x + 1, y);
            sum += mergeTargets[1][0];
        }

        if(SpriteResources.pointsDown(cell)) {
            mergeTargets[2][0] = this.tileValueAt(x, y + 1);
            sum += mergeTargets[2][0];
        }

        if(SpriteResources.pointsLeft(cell)) {
            mergeTargets[3][0] = this.tileValueAt(x - 1, y);
            sum += mergeTargets[3][0];
        }

        // When all pointed neighbours sum to the cell value, all four flags are set.
        if(sum == cell.value) {
            for(int i = 0; i < 4; ++i) {
                mergeTargets[i][1] = 1;
            }
        }

        // Pair search: for each slot i it tries every later slot j and returns on the first pair
        // that sums to the cell value. With up 3, right 5, down 2 and cell 5: 3 + 5 = 8 fails,
        // then 3 + 2 = 5 flags slots 0 and 2.
        if(!this.hasMergeTarget(mergeTargets)) {
            for(int i = 0; i < 4; ++i) {
                mergeTargets[i][1] = 1;
                int j = i + 1;

                while(true) {
                    boolean matched = false;
                    if(j < 4) {
                        if(mergeTargets[j][1] == 1) {
                            ++j;
                            continue;
                        }

                        mergeTargets[j][1] = 1;
                        if(mergeTargets[i][0] + mergeTargets[j][0] == cell.value) {
                            matched = true;
                        } else {
                            mergeTargets[j][1] = 0;
                            ++j;
                            continue;
                        }
                    }

                    // Running past the last slot without a match clears slot i's flag before the
                    // next i is tried.
                    if(!matched) {
                        mergeTargets[i][1] = 0;
                        break;
                    }

                    return mergeTargets;
                }
            }
        }

        // Leave-one-out search: drops one slot at a time from the sum. With up 1, right 2, down 4,
        // left 3 and cell 8, no pair works, but 10 - 2 = 8, so slots 0, 2 and 3 are flagged.
        if(!this.hasMergeTarget(mergeTargets)) {
            for(int i = 0; i < 4; ++i) {
                if(sum - mergeTargets[i][0] == cell.value) {
                    for(int j = 0; j < 4; ++j) {
                        if(i != j) {
                            mergeTargets[j][1] = 1;
                        }
                    }

                    return mergeTargets;
                }
            }
        }

        return mergeTargets;
    }

    private boolean hasMergeTarget(int[][] mergeTargets) {
        boolean hasTarget = false;

        for(int i = 0; i < mergeTargets.length; ++i) {
            if(mergeTargets[i][1] == 1) {
                hasTarget = true;
                break;
            }
        }

        return hasTarget;
    }

    /**
     * Returns 0 for a missing or removed neighbour, so such cells add nothing to sums.
     */
    private int tileValueAt(int x, int y) {
        Cell neighbor = this.tileManager.getCellAt(this.grid, x, y);
        return neighbor != null && !neighbor.removed?neighbor.value:0;
    }

    private void moveTileTo(Cell cell, int x, int y) {
        Cell target = this.tileManager.getCellAt(this.grid, x, y);
        if(target != null && !target.removed) {
            // The neighbour moves onto the tapped cell and is marked merged; in non-eat modes
            // update later calls renderer.removeMarkedCells.
            target.moveTo(cell.column, cell.row);
            target.markMerged();
        }

    }

    /**
     * Returns value on a match and 0 otherwise; only a matching neighbour is moved and marked.
     */
    private int countMatchingNeighbor(Cell cell, int x, int y, int value) {
        int matchValue = 0;
        Cell neighbor = this.tileManager.getCellAt(this.grid, x, y);
        if(neighbor != null && !neighbor.removed) {
            if(value == neighbor.value) {
                matchValue = value;
                neighbor.moveTo(cell.column, cell.row);
                neighbor.markMerged();
            }
        }

        return matchValue;
    }

    public void playTileSound(int x, int y) {
        // The index is multiplied by rows, not columns. With rows 4, x = 3 and y = 2: (2 * 4 + 3)
        // % 6 = 5.
        int soundIndex = (y * this.rows + x) % 6;
        SoundManager.getInstance().playComboSound(soundIndex);
    }

    public int getCurrentScore() {
        return this.scoreTracker.getScore();
    }

    public int getCurrentMoves() {
        return this.scoreTracker.getMoves();
    }

    private void commitChain() {
        // A board is pushed only when at least two cells were chosen.
        if(this.chain.size() > 1) {
            this.pushState();
        }

        // One or two cells form no sum, so they are only deselected and the chain is cleared
        // without scoring.
        if(this.chain.size() <= 2) {
            for(int i = 0; i < this.chain.size(); ++i) {
                this.chain.get(i).setSelected(false);
            }

            this.chain.clear();
        } else {
            int total = 0;

            // Walks back from the tail; every cell but the head is marked merged, and the head
            // takes the total. The chain 3, 5, 8 leaves the head at 16 and adds 16 to the score.
            for(int i = this.chain.size() - 1; i >= 0; --i) {
                Cell chainCell = this.chain.get(i);
                chainCell.setSelected(false);
                total += chainCell.value;
                if(i != 0) {
                    chainCell.markMerged();
                } else {
                    chainCell.value = total;
                }
            }

            this.scoreTracker.addScore(total);
            this.scoreTracker.updateMaxTile(total);
            // The first time a total is reached it shows a message, records the achievement and
            // saves.
            if(!this.stats.hasAchievement(total)) {
                PlatformController.getGameHost().showMessage(GameTexts.getAchievementGotText(total));
                this.stats.addAchievement(total);
                GameModeConfig.saveData(this.getLevel(), this.stats);
            }

            if(this.stats.updateBest(total)) {
                GameModeConfig.saveData(this.getLevel(), this.stats);
            }

            this.chain.clear();
            this.playScoreSound(total);
        }

    }

    public void playScoreSound(int score) {
        // A value above 9999 ends the game; the sound tier is still chosen below.
        if(score > 9999) {
            this.finishGame();
        }

        // Only the highest matching tier plays: 1200 gives sound 9, and 100 or less plays nothing.
        if(score > 5000) {
            SoundManager.getInstance().playComboSound(10);
        } else if(score > 1000) {
            SoundManager.getInstance().playComboSound(9);
        } else if(score > 500) {
            SoundManager.getInstance().playComboSound(8);
        } else if(score > 100) {
            SoundManager.getInstance().playComboSound(7);
        }

    }

    public void alignToChainHead(Cell cell) {
        // Moves the cell to the head's column and row; with an empty chain it does nothing.
        if(this.chain.size() != 0) {
            Cell leader = this.chain.get(0);
            cell.moveTo(leader.column, leader.row);
        }
    }

    public Cell getPenultimateChainTile() {
        int chainSize = this.chain.size();
        // With one cell it returns that cell; handleTap calls it only when the chain holds at
        // least two.
        return chainSize == 0?null:(chainSize < 2?this.chain.get(0):this.chain.get(chainSize - 2));
    }

    public Cell getLastChainTile() {
        int chainSize = this.chain.size();
        return chainSize < 2?null:this.chain.get(chainSize - 1);
    }

    /**
     * Restores the newest snapshot, which was pushed before the last move, and keeps lastState
     * equal to the new top so pushState compares against it.
     */
    public boolean undoMove() {
        boolean boardChanged = false;
        Level level = this.getLevel();
        // Eat mode keeps no history, so undo there only prunes expired chain tiles.
        if(GameModeConfig.isEatMode(level)) {
            boardChanged = this.clearExpiredChain();
        } else if(this.stateHistory.empty()) {
            boardChanged = false;
        } else {
            this.loadBoard(this.stateHistory.pop());
            if(!this.stateHistory.isEmpty()) {
                // Popping and pushing back reads the top without removing it.
                this.lastState = this.stateHistory.pop();
                this.stateHistory.push(this.lastState);
            } else {
                this.lastState = "";
            }

            boardChanged = true;
        }

        return boardChanged;
    }

    public boolean shiftBoard() {
        boolean boardChanged = false;
        boolean mergeModeShift = GameModeConfig.isMergeMode(this.getLevel());
        boolean eatModeShift = GameModeConfig.isEatMode(this.getLevel());

        // Eat mode gives every non-removed, unselected tile a new value and mask. Merge mode
        // resets only 2s. Other modes reset every tile of 8 or less and clear all selections and
        // the chain. The result tells whether any cell was replaced.
        for(int i = 0; i < this.columns; ++i) {
            for(int j = 0; j < this.rows; ++j) {
                if(eatModeShift) {
                    if(!this.grid[i][j].removed && !this.grid[i][j].isSelected()) {
                        this.grid[i][j] = this.createNewTile(this.grid[i][j]);
                        boardChanged = true;
                    }
                } else if(!mergeModeShift) {
                    if(this.grid[i][j].value <= 8) {
                        this.grid[i][j] = this.tileManager.resetCell(this.grid[i][j]);
                        boardChanged = true;
                    }

                    this.grid[i][j].setSelected(false);
                    this.chain.remove(this.grid[i][j]);
                } else if(this.grid[i][j].value == 2) {
                    this.grid[i][j] = this.tileManager.resetCell(this.grid[i][j]);
                    boardChanged = true;
                }
            }
        }

        return boardChanged;
    }

    /**
     * Clears one chain cell and reports whether the board changed.
     */
    public boolean releaseChainHead() {
        boolean boardChanged = false;
        if(GameModeConfig.isEatMode(this.getLevel())) {
            // In eat mode only an unselected head is dropped, and its cell is refilled.
            if(this.chain.size() == 0) {
                return false;
            }

            Cell head = this.chain.get(0);
            if(head.isSelected()) {
                return false;
            }

            this.createNewTile(head);
            this.chain.remove(0);
            boardChanged = true;
        } else {
            // Outside eat mode exactly one chosen cell is needed; otherwise a hint dialog is shown
            // and nothing changes.
            if(this.chain.size() != 1) {
                Dialogs.show(GameTexts.getHintLabel(), GameTexts.getSelectNumberText());
                return false;
            }

            Cell cell = this.chain.get(0);
            this.tileManager.resetCell(cell);
            this.chain.clear();
            boardChanged = true;
        }

        return boardChanged;
    }

    public void onTouch(int x, int y) {
        // Exceptions from a tap are printed and dropped, so they never reach the caller.
        if(!this.gameOver) {
            try {
                this.handleTap(x, y);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
    }

    public void endGameNow() {
        // Blocks the calling thread for 1000 ms before setting gameOver.
        CommonUtils.sleep(1000);
        GameLog.debug("game over...");
        this.gameOver = true;
    }

    public int toColumn(int x) {
        // Example: padding 15, offset 0, cellWidth 56.25, x = 130 gives 115 / 56.25 = column 2; x
        // of 15 or less gives -1. There is no upper bound here.
        int offset = (int)(x - this.leftPadding - this.boardOffsetX);
        return offset <= 0?-1:(int)(offset / this.cellWidth);
    }

    public int toScreenX(int i) {
        return (int)(i * this.cellWidth + this.leftPadding + this.boardOffsetX);
    }

    public int toScreenY(int j) {
        return (int)(j * this.cellHeight + this.headerHeight);
    }

    public int toRow(int y) {
        // Example: headerHeight 110 and cellHeight 56.25 turn y = 300 into 190 / 56.25 = row 3.
        return y - this.headerHeight <= 0.0F?-1:(int)((y - this.headerHeight) / this.cellHeight);
    }

    public void addPendingScore(int delta) {
        this.pendingScore += delta;
    }

    @Override
    public void update(long time) {
        // Counted before the load check, so frames before loading advance it too.
        ++this.frameCount;
        if(this.isLoaded()) {
            ++this.updateCount;
            if(!this.gameOver) {
                // Covers a timeUp set without gameOver; finishGame sets both itself.
                if(this.timeUp && this.endTimer.a(time)) {
                    this.gameOver = true;
                }

                // The busy flag is raised only while the renderer settles columns and removes
                // cells.
                PlatformController.getGameHost().setBusy(true);
                this.renderer.updateTips(time, this.sprites);
                this.renderer.settleColumns(time, this.grid);
                boolean eatMode = GameModeConfig.isEatMode(this.getLevel());
                // In eat mode linked cells are not removed here; they leave the chain through
                // the countdown in clearExpiredChain.
                if(!eatMode) {
                    this.renderer.removeMarkedCells();
                }

                PlatformController.getGameHost().setBusy(false);
                if(this.lost && this.loseTimer.a(time)) {
                    this.lost = false;
                }

                // Eat mode has no reshuffle, so the first update without a move ends the game.
                if(eatMode) {
                    if(!this.hasAnyMove()) {
                        this.finishGame();
                    }
                } else {
                    // Each update with no move triggers a reshuffle; the third in a row ends the
                    // game, and otherwise the score limit is checked.
                    if(!this.hasAnyMove()) {
                        this.shiftBoard();
                        ++this.stuckFrames;
                    } else {
                        this.stuckFrames = 0;
                    }

                    if(this.stuckFrames > 2) {
                        this.finishGame();
                    } else {
                        this.checkScoreLimit();
                    }
                }
            }

        }
    }

    public boolean isGameOver() {
        return this.gameOver;
    }

    public int getStatusCode() {
        // Returns 3 once the game is over and 0 before.
        return this.gameOver?3:0;
    }

    @Override
    public void deactivate() {
        this.active = false;
    }

    private int getColumns() {
        return this.columns;
    }

    private int getRows() {
        return this.rows;
    }

    /**
     * Reports whether the current board still allows a move under the level's rules.
     */
    private boolean hasAnyMove() {
        boolean hasMove = false;
        Level level = this.getLevel();
        if(GameModeConfig.isMergeMode(level)) {
            // First looks for equal neighbours where either one points at the other, then falls
            // back to a sum search around every cell.
            for(int i = 0; i < this.columns - 1; ++i) {
                for(int j = 0; j < this.rows - 1; ++j) {
                    if(this.grid[i][j].value == this.grid[i + 1][j].value && (SpriteResources.pointsRight(this.grid[i][j]) || SpriteResources.pointsLeft(this.grid[i + 1][j]))) {
                        return true;
                    }

                    if(this.grid[i][j].value == this.grid[i][j + 1].value && (SpriteResources.pointsDown(this.grid[i][j]) || SpriteResources.pointsUp(this.grid[i][j + 1]))) {
                        return true;
                    }
                }
            }

            for(int i = 0; i < this.columns; ++i) {
                for(int j = 0; j < this.rows; ++j) {
                    int[][] mergeTargets = this.getMergeTargets(this.grid[i][j], i, j);
                    if(this.hasMergeTarget(mergeTargets)) {
                        return true;
                    }
                }
            }
        } else if(GameModeConfig.isEatMode(level)) {
            // In eat mode, a move exists if the last chain cell points at a live cell of another
            // kind; an empty chain always counts as one.
            if(this.chain.size() != 0) {
                Cell lastCell = this.chain.get(this.chain.size() - 1);
                int[][] offsets = SpriteResources.getDirectionOffsets(lastCell);

                for(int k = 0; k < offsets.length; ++k) {
                    int x = offsets[k][0] + lastCell.column;
                    int y = offsets[k][1] + lastCell.row;
                    Cell neighbor = this.tileManager.getCellAt(this.grid, x, y);
                    if(neighbor != null && !neighbor.removed && lastCell.kind != neighbor.kind) {
                        hasMove = true;
                        break;
                    }
                }
            } else {
                hasMove = true;
            }
        } else {
            int columns = this.getColumns();
            int rows = this.getRows();
            int max = columns * rows;
            int[][] tempNumbers = new int[max][2];

            for(int i = 0; i < columns; ++i) {
                for(int k = 0; k < rows; ++k) {
                    // Flattened index columns * k + i; flag column 1 keeps the pair from being
                    // matched against itself.
                    int mapPosition = columns * k + i;
                    tempNumbers[mapPosition][0] = this.grid[i][k].value;
                    tempNumbers[mapPosition][1] = 0;
                }
            }

            // 任意两个数字之和等于另一个数字，即还有可走的步
            for(int i = 0; i < max - 1; ++i) {
                // For each pair, every other cell is checked for their sum. On a 32-cell board
                // that is 496 pairs times 32 checks, 15872 in all; values 2, 3 and 5 together
                // return true.
                for(int k = i + 1; k < max; ++k) {
                    tempNumbers[i][1] = 1;
                    tempNumbers[k][1] = 1;

                    for(int l = 0; l < max; ++l) {
                        if(tempNumbers[l][1] != 1 && tempNumbers[i][0] + tempNumbers[k][0] == tempNumbers[l][0]) {
                            return true;
                        }
                    }

                    tempNumbers[i][1] = 0;
                    tempNumbers[k][1] = 0;
                }
            }
        }

        return hasMove;
    }

    private void checkScoreLimit() {
        if(this.scoreTracker.isLimitReached()) {
            this.finishGame();
        }

    }

    /**
     * Walks column by column and rows within each, and loadBoard reads cells back in the same
     * order.
     */
    private String encodeBoard() {
        this.codec.clear();
        boolean mergeModeEncode = GameModeConfig.isMergeMode(this.getLevel());
        boolean eatModeEncode = GameModeConfig.isEatMode(this.getLevel());

        for(int j = 0; j < this.columns; ++j) {
            for(int k = 0; k < this.rows; ++k) {
                // Eat mode appends no cells, and loadBoard returns before touching the grid in
                // that mode.
                if(!eatModeEncode) {
                    if(!mergeModeEncode) {
                        if(!this.grid[j][k].removed) {
                            this.codec.append(this.grid[j][k].value);
                        } else {
                            // A removed cell is stored with a fresh value from pickNumber, so
                            // a reload refills it.
                            this.codec.append(this.tileManager.pickNumber());
                        }
                    } else if(!this.grid[j][k].removed) {
                        // Merge mode packs value * 100 + directions, so directions must stay below
                        // 100. Value 8 with mask 5 becomes 805, which loadBoard splits into 805 /
                        // 100 = 8 and 805 % 100 = 5.
                        this.codec.append(this.grid[j][k].value * 100 + this.grid[j][k].directions);
                    } else {
                        // A removed merge-mode cell is stored with a fresh number and a direction
                        // mask of 0.
                        this.codec.append(this.tileManager.pickNumber() * 100);
                    }
                }
            }
        }

        return this.codec.encode();
    }

    private void pushState() {
        String state = this.encodeBoard();
        // The match ignores case, and an unchanged board is not pushed again.
        if(!this.lastState.equalsIgnoreCase(state)) {
            this.stateHistory.push(state);
            this.lastState = state;
        }

    }

    public void loadBoard(String boardData) {
        if(!CommonUtils.isEmpty(boardData)) {
            // The string is decoded before the mode check, so in eat mode it is decoded and then
            // ignored.
            this.codec.decode(boardData);
            boolean mergeMode = GameModeConfig.isMergeMode(this.getLevel());
            if(GameModeConfig.isEatMode(this.getLevel())) {
                return;
            }

            // Only values and, in merge mode, directions are written into the existing cells; each
            // cell is deselected and the chain cleared, so a chain in progress is dropped.
            int[][] cellNumbers = this.codec.toGrid(this.columns, this.rows);

            for(int j = 0; j < this.columns; ++j) {
                for(int k = 0; k < this.rows; ++k) {
                    if(!mergeMode) {
                        this.grid[j][k].value = cellNumbers[j][k];
                    } else {
                        this.grid[j][k].value = cellNumbers[j][k] / 100;
                        this.grid[j][k].directions = cellNumbers[j][k] % 100;
                    }

                    this.grid[j][k].setSelected(false);
                }
            }

            this.chain.clear();
        }

    }
}
