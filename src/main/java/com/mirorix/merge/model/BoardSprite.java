/*
 * A public-field holder for one tip, whose countdown starts at 40, fade at 10 and visible at true;
 * GameDriver.newestTip reads its text.
 */
package com.mirorix.merge.model;

/**
 * A tip or hint on the screen: it counts down, then fades.
 */
public class BoardSprite {
    public String text;
    public int countdown = 40;
    public int fade = 10;
    public int type;
    public int ticks;
    public float x;
    public float y;
    public boolean visible = true;

    public BoardSprite(String text) {
        this.text = text;
    }

    public boolean isVisible() {
        return this.visible;
    }
}
