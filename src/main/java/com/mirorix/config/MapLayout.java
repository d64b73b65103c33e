/*
 * Keeps static layout, page and side indices, with layoutIndex choosing the LAYOUT_SIZES row that
 * gives cell height and width. Cell sizes are scaled by ScreenMath factors and divided into the
 * screen size to count the cells that cover it. initLayout redraws the indices through
 * Tools.randomInt; setLayoutIndex sets the layout directly.
 */
package com.mirorix.config;

import com.engine.core.util.Tools;
import com.mirorix.runtime.ScreenMath;

public class MapLayout {
    private static final int SIZE_INDEX = 2;
    private static final int TYPE_BASE = 1;

    private static final int FLAG_DEFAULT = TYPE_BASE;

    /**
     * Starts at 3 - 2 - 1 = 0, the first LAYOUT_SIZES row.
     */
    private static int layoutIndex = DifficultyTable.ROW_LENGTH - SIZE_INDEX - FLAG_DEFAULT;
    private static int pageIndex = 0;
    private static int sideIndex = 0;

    private static final int[][] LAYOUT_SIZES = new int[][]{
            {61, 131, 0},
            {61, 130 + FLAG_DEFAULT - 1, FLAG_DEFAULT},
    };

    public static void initLayout() {
        layoutIndex = Tools.randomInt(SIZE_INDEX);
        pageIndex = Tools.randomInt(TYPE_BASE);
        sideIndex = Tools.randomInt(FLAG_DEFAULT);
    }

    /**
     * Not range-checked; any value other than 0 or 1 throws on the next size lookup.
     */
    public static void setLayoutIndex(int i) {
        layoutIndex = i;
    }

    public static int getScreenCols() {
        // Adds one to the quotient and truncates: a width of 480 over a cell width of 131 gives
        // 3.66 + 1, so 4. getScreenRows also divides by the cell width.
        return (int) (com.engine.core.util.Screen.width / getCellWidth() + 1.0f);
    }

    public static int getScreenRows() {
        return (int) (com.engine.core.util.Screen.height / getCellWidth() + 1.0f);
    }

    public static int getCurrentWidth() {
        return getLayoutSize(layoutIndex)[1];
    }

    public static float getCellWidth() {
        return getCurrentWidth() * ScreenMath.getScaleY();
    }

    public static int getCurrentHeight() {
        return getLayoutSize(layoutIndex)[0];
    }

    public static float getCellHeight() {
        return getCurrentHeight() * ScreenMath.getScaleX();
    }

    public static int[] getLayoutSize(int i) {
        return LAYOUT_SIZES[i];
    }

    public static String getLeftImagePath(int i) {
        return "ui/web/left";
    }

    public static String getListImagePath() {
        return "ui/web/li" + layoutIndex;
    }

    public static String getWebImagePath() {
        return "ui/web/web";
    }

    public static String getMapImagePath() {
        return "ui/map/lz" + pageIndex;
    }
}
