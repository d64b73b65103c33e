/*
 * Holds a fixed table of four rows of three ints; getValue returns column 1 of a row, so
 * getValue(2) gives 20, and rows outside 0 to 3 throw ArrayIndexOutOfBoundsException.
 */
package com.mirorix.config;

public class DifficultyTable {
    public static final int ROW_LENGTH = 3;
    public static final int ROW_COUNT = 4;
    public static final int COLUMN_LIMIT = 10;

    private static int[][] table = new int[][]{
            {0, 15, 0},
            {1, 10, 1},
            {2, 20, 2},
            {3, 5, 3}
    };

    public static int getValue(int index) {
        return getRow(index)[1];
    }

    public static int[] getRow(int row) {
        return table[row];
    }
}
