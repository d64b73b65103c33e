/*
 * Collects numbers in append order. encode joins them with the separator, decode replaces them
 * with the numbers parsed from such a string, and toGrid lays them out column by column.
 */
package com.mirorix.merge.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes a board's numbers as one string joined by the separator and reads them back.
 */
public class BoardCodec {
    private final String separator;
    private final List<Integer> values = new ArrayList<Integer>();

    public BoardCodec(int columns, int rows, String separator) {
        this.separator = separator;
    }

    public void clear() {
        this.values.clear();
    }

    public void append(int value) {
        this.values.add(value);
    }

    public String encode() {
        StringBuilder text = new StringBuilder();
        for(int i = 0; i < this.values.size(); ++i) {
            if(i > 0) {
                text.append(this.separator);
            }
            text.append(this.values.get(i));
        }
        return text.toString();
    }

    public void decode(String text) {
        this.values.clear();
        // The separator is quoted, so a character such as "|" splits literally. Each part is
        // trimmed and parsed, so an empty string or two separators in a row make parseInt throw.
        for(String part : text.split(java.util.regex.Pattern.quote(this.separator))) {
            this.values.add(Integer.parseInt(part.trim()));
        }
    }

    // Columns are filled one after another in append order: [col][row].
    public int[][] toGrid(int columns, int rows) {
        int[][] grid = new int[columns][rows];
        for(int i = 0; i < columns; ++i) {
            for(int j = 0; j < rows; ++j) {
                // Value i*rows+j goes to column i, row j. With 3 rows, the value at index 4 lands
                // at [1][1]. Fewer than columns*rows values throw.
                grid[i][j] = this.values.get(i * rows + j);
            }
        }
        return grid;
    }
}
