/*
 * Maps cells to image paths under ui/star, ui/web and ui/map, and reads or builds the four-bit
 * direction mask a cell carries. Arrow and piece images choose a variant from null, special and
 * locked checks, and otherwise from how many digits the cell value has, capped at 3. Bits 1, 2, 4
 * and 8 of directions stand for up, right, down and left. The flag and offset arrays list them in
 * that order, and getFlagMask builds a random mask from independent Tools.chance draws.
 */
package com.mirorix.config;

import com.engine.core.util.Tools;
import com.mirorix.merge.model.Cell;

public class SpriteResources {
    public static final int WIDTH_LARGE = 100;
    public static final int HEIGHT_LARGE = 100;
    public static final int WIDTH_MEDIUM = 90;
    public static final int WIDTH_SMALL = 80;
    public static final int PADDING = 10;

    public static final int TYPE_COUNT = 6;

    private static final String SPRITE_PREFIX = "sprite/";
    private static final int DEFAULT_TYPE = 0;

    /**
     * Each row holds a type id and its weight and is indexed by type, so getTypeWeight(2) returns
     * 7; only types 0 to 4 are present.
     */
    private static final int[][] TYPE_TABLE = new int[][]{
            {DEFAULT_TYPE, 8},
            {DEFAULT_TYPE + 1, 11},
            {DEFAULT_TYPE + 2, 7},
            {DEFAULT_TYPE + 3, 10},
            {DEFAULT_TYPE + 4, 8},
    };

    public static String getBubbleCreatorPath() {
        return "sprite/other/bubble_creator";
    }

    public static int getTypeWeight(int type) {
        return TYPE_TABLE[type][1];
    }

    public static String getQaPath() {
        return "ui/star/qa";
    }

    public static String getCndPath() {
        return "ui/star/cnd";
    }

    public static String getArrowImagePath(Cell cell) {
        String filename;
        // The checks run in order, so a special cell that is also locked gets ar1, not ar3.
        if (cell == null) {
            filename = "ui/star/ar0";
        } else if (cell.special) {
            filename = "ui/star/ar1";
        } else if (cell.isLocked()) {
            filename = "ui/star/ar3";
        } else {
            // Image level follows the number of digits of the value, capped at 3
            int level = String.valueOf(cell.value).length() - 1;
            if (level > 3) {
                level = 3;
            }
            filename = "ui/star/ar" + level;
        }
        return filename;
    }
    /**
     * Uses the same digit rule without the null, special and locked checks: value 7 gives ar0, 250
     * gives ar2 and 12000 gives ar3. A null cell throws NullPointerException.
     */
    public static String getArrowImageByLevel(Cell cell) {
        int level = String.valueOf(cell.value).length() - 1;
        if(level > 3) {
            level = 3;
        }
        return "ui/star/ar" + level;
    }
    /**
     * The index is appended after "ice0", so 1 gives ice01 and 12 gives ice012.
     */
    public static String getIcePath(int i) {
        return "ui/web/ice0" + i;
    }
    public static String getMovePath() {
        return "ui/web/move";
    }

    public static String getPieceImagePath(Cell cell) {
        String filename;
        if (cell == null) {
            filename = "ui/star/p0";
        } else if (cell.special) {
            filename = "ui/star/p1";
        } else if (cell.isLocked()) {
            filename = "ui/star/p3";
        } else {
            // Value 45 has two digits, so the path ends in p1; a minus sign counts as a character,
            // so -5 also gives p1.
            int level = String.valueOf(cell.value).length() - 1;
            if(level > 3) {
                level = 3;
            }
            filename = "ui/star/p" + level;
        }
        return filename;
    }

    public static String getPiecePPath(Cell cell){
        String filename;
        if(cell == null) {
            filename = "ui/star/p0";
        } else if(cell.isLocked()) {
            filename = "ui/star/pp";
        } else {
            int level = String.valueOf(cell.value).length() - 1;
            if(level > 3) {
                level = 3;
            }
            filename = "ui/star/p" + level;
        }
        return filename;
    }

    public static String getGridPath() {
        return "ui/star/gr";
    }

    public static String getBubblePath() {
        return "ui/star/bb";
    }

    public static int getDefaultWeight() {
        return getTypeWeight(DEFAULT_TYPE);
    }
    public static String getMarkerName(Cell cell) {
        return "b";
    }
    public static String getMapEffectPath() {
        return "ui/map/effect";
    }
    public static String getHillPath(Cell cell) {
        // Directions 5 gives hill2 and 6 gives hill0.
        return "ui/web/hill" + (cell.directions) % 3;
    }

    public static int[] getDirectionFlags(Cell cell) {
        // Directions 6 sets the right and down bits, giving {0, 1, 1, 0}.
        int[] flags = new int[4];
        if(pointsUp(cell)) {
            flags[0] = 1;
        }
        if(pointsRight(cell)) {
            flags[1] = 1;
        }
        if(pointsDown(cell)) {
            flags[2] = 1;
        }
        if(pointsLeft(cell)) {
            flags[3] = 1;
        }
        return flags;
    }
    // Offsets in order: up, right, down, left
    public static int[][] getDirectionOffsets(Cell cell) {
        // Unset directions keep {0, 0}. Up is y - 1, so y grows downward, and directions 9 gives
        // {0, -1}, {0, 0}, {0, 0}, {-1, 0}.
        int[][] offsets = new int[4][2];
        if(pointsUp(cell)) {
            offsets[0][0] = 0;
            offsets[0][1] = -1;
        }
        if(pointsRight(cell)) {
            offsets[1][0] = 1;
            offsets[1][1] = 0;
        }
        if(pointsDown(cell)) {
            offsets[2][0] = 0;
            offsets[2][1] = 1;
        }
        if(pointsLeft(cell)) {
            offsets[3][0] = -1;
            offsets[3][1] = 0;
        }
        return offsets;
    }

    public static boolean pointsUp(Cell cell) {
        return (cell.directions & 1) == 1;
    }
    public static boolean pointsRight(Cell cell) {
        return (cell.directions & 2) == 2;
    }
    public static boolean pointsDown(Cell cell) {
        return (cell.directions & 4) == 4;
    }
    public static boolean pointsLeft(Cell cell) {
        return (cell.directions & 8) == 8;
    }
    // Each of the four bits is set independently with the given chance
    public static int getFlagMask(int seed) {
        int flags = 0;
        if (Tools.chance(seed)) {
            flags |= 1;
        }
        if (Tools.chance(seed)) {
            flags |= 2;
        }
        if (Tools.chance(seed)) {
            flags |= 4;
        }
        if (Tools.chance(seed)) {
            // Returning here with bit 8 added gives the same result as setting the bit and falling
            // through.
            return flags | 8;
        }
        return flags;
    }

    public static int getDefaultFlagMask() {
        return getFlagMask(75);
    }
}
