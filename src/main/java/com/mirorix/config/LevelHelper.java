/*
 * Derives page, stage, image-path and score values from a Level's levelNumber and stageIndex,
 * treating each page as ten levels and giving eat modes their own stage image.
 */
package com.mirorix.config;

import com.engine.core.util.Tools;
import com.mirorix.merge.model.Level;

public class LevelHelper {
    public static final int PUZZLE_COLUMNS = 5;
    public static final int PUZZLE_ROWS = 6;
    public static final int LEVELS_PER_PAGE = 10;
    public static final int LEVEL_LIMIT = 50;
    public static final int BUTTON_COUNT = 4;
    public static final int GRID_PADDING = 6;
    public static final int STAR_LIMIT = 8;

    public static String getStarSpritePath() {
        return "sprite/other/star0";
    }
    public static String getPuzzleBgPath() {
        return "ui/puzzle/puzzle_bg";
    }
    public static int getGridValue(int row, int col, Level level) {
        int[][] grid = level.grid;
        // A Level without a grid reads as 0 everywhere; with a grid, row and col must be in range.
        if(grid == null) {
            return 0;
        }
        return grid[row][col];
    }
    public static int getPageIndex(Level level) {
        // Levels 1 to 10 give page 0 and level 11 gives page 1; getLevelInPage gives the position
        // within the page, so level 13 gives 2.
        return (level.levelNumber - 1) / LEVELS_PER_PAGE;
    }
    public static int getStageNumber(Level level) {
        // Integer division: stages 1 to 10 map to 0 and 11 to 20 map to 1. Eat modes always map
        // to 5.
        int powerLevel = level.stageIndex - 1;
        if(level.isEatMode()) {
            powerLevel = 5;
        } else {
            powerLevel /= LEVELS_PER_PAGE;
        }
        return powerLevel;
    }
    public static String getStageImageName(Level level) {
        int imageIndex = getStageNumber(level);
        // Eat modes return "5.jpg" directly; otherwise stageIndex 23 gives stage 2 and "2.jpg".
        if(level.isEatMode()) {
            return "5.jpg";
        }
        return imageIndex + ".jpg";
    }
    public static int getLevelInPage(Level level) {
        return (level.levelNumber - 1) % LEVELS_PER_PAGE;
    }

    public static int getScoreTarget(Level level) {
        // Rises by 10 every five stages: stageIndex 0 to 4 gives 60, 5 to 9 gives 70, and 12 gives
        // 80.
        return level.stageIndex / 5 * 10 + 60;
    }
    public static String getMapImagePath(Level level) {
        Tools.randomInt(4);
        return "ui/map/m0";
    }
    public static int getCurrentLevel(Level level) {
        return level.stageIndex;
    }
    public static String getWebImagePath(Level level) {
        return "ui/web/web";
    }
}
