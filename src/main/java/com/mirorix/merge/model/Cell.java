/*
 * Holds one tile's number, arrows, kind and place, plus its animation flags. markMerged,
 * markLinked and countDown move a tile through removal or a linked run-down. clearState returns it
 * to a fresh tile while keeping its value, arrows, kind and place. For example, directions 6 means
 * right and down, and 15 means all four.
 */
package com.mirorix.merge.model;

/**
 * One tile of the board. directions holds the arrow bits 1 up, 2 right, 4 down and 8 left.
 */
public class Cell {
    public int value;
    public int directions;
    public int kind;
    public int column;
    public int row;
    public int style;
    // animation: a moving tile slides to fromCol/fromRow while step runs down from 8
    public boolean moving;
    public int step;
    public int ticks;
    public int level;
    public int fromCol;
    public int fromRow;
    public boolean removed;
    public boolean special;
    public boolean locked;
    private boolean selected;
    private boolean linked;

    public void moveTo(int column, int row) {
        this.column = column;
        this.row = row;
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isLocked() {
        return this.locked;
    }

    // The tile slides to its column/row and leaves play.
    public void markMerged() {
        this.fromCol = this.column;
        this.fromRow = this.row;
        this.removed = true;
        this.moving = true;
        this.step = 8;
    }

    // A merged tile whose slide is done, ready to be refilled.
    public boolean isMarked() {
        // A tile just merged has step 8, so it counts as marked only once step has reached 0.
        return this.removed && this.step == 0;
    }

    // The tile is no longer the chain's end; it runs down from level 6 and then expires.
    public void markLinked() {
        this.linked = true;
        this.selected = false;
        this.moving = true;
        this.level = 6;
    }

    public void countDown() {
        // The level stops at 0, so starting from markLinked's 6, the sixth call makes the tile
        // expired.
        if(this.level > 0) {
            --this.level;
        }
    }

    public boolean isExpired() {
        // A tile never linked has level 0, so it already reads as expired.
        return this.level <= 0;
    }

    public boolean isCleared() {
        return this.linked;
    }

    public boolean isSpinning() {
        return this.selected;
    }

    // Clears the selection, the removal and the animation, for a fresh tile.
    public void clearState() {
        this.selected = false;
        this.linked = false;
        this.removed = false;
        this.moving = false;
        this.step = 0;
        this.level = 0;
    }
}
