/*
 * Shows a short zoom-in of the ui/scene/start image after setState picks a new state. setState
 * loads a counter of 5, update lowers it by one whenever frameTimer.a(elapsedTime) returns true,
 * and draw shows the image while the counter is above 0 and the layer is visible. isReady reports
 * true once the counter is back at 0. reset rewinds the counter and drops the effect sprite.
 */
package com.mirorix.merge;

import com.engine.core.ui.Layer;
import com.engine.core.util.DrawUtils;
import com.engine.core.util.Tools;

import org.loon.framework.android.game.b.b.d.i;

public class StartEffect extends Layer {
    private final static int DEFAULT_INDEX = 0;
    private final static String SPRITE_PATH = "sprite/other/num";
    private final static int FRAME_LIMIT = 5;

    public final static int STATE_HIDDEN = DEFAULT_INDEX;
    public final static int STATE_SHOWING = DEFAULT_INDEX + 1;
    public final static int STATE_DONE = DEFAULT_INDEX + 2;

    private org.loon.framework.android.game.b.g.a frameTimer;
    private int frameCounter;

    org.loon.framework.android.game.a.d.a.f effectSprite;

    private boolean paused = false;
    private boolean finished = false;

    private int currentIndex = -1;

    public StartEffect() {
        this.frameCounter = DEFAULT_INDEX;
        this.currentIndex = -1;
        this.frameTimer = new org.loon.framework.android.game.b.g.a(100L);
    }

    @Override
    public void reset() {
        this.frameCounter = DEFAULT_INDEX;
        if (this.effectSprite != null) {
            this.effectSprite.c();
            this.effectSprite = null;
        }
    }

    @Override
    public boolean isReady() {
        return this.frameCounter <= DEFAULT_INDEX;
    }

    @Override
    public void loadResources() {
        this.loaded = true;
    }

    /**
     * Calling again with the current state does nothing, and reset leaves currentIndex unchanged,
     * so the same state cannot restart the countdown after a reset.
     */
    public void setState(int state) {
        if(this.currentIndex != state){
            this.currentIndex = state;
            this.frameCounter = FRAME_LIMIT;
        }
    }

    public void drawBack(i g) {
    }

    public void drawFront(i g) {
    }

    @Override
    public void draw(i g) {
        if(this.isVisible()){
            if (this.frameCounter > DEFAULT_INDEX) {
                // Counter 5 gives frame 0 and scale 3, a 40 by 30 box; frame 1 gives 60 by 45, and
                // frames 2 to 4 give the full 120 by 90. num stays 0 for counters 1 to 5, so
                // start0 is drawn.
                int frame = FRAME_LIMIT - this.frameCounter;
                int num = frame / FRAME_LIMIT ;
                // Shrinking divisor gives a zoom-in effect, never below 1
                int scale = FRAME_LIMIT - (frame - num * FRAME_LIMIT) - 2;
                if(scale < 1){
                    scale = 1;
                }
                DrawUtils.drawImage(g, DrawUtils.getImage("ui/scene/start"+num), Tools.centerRect(120 / scale, 90 / scale));
            }
        }
    }

    @Override
    public int handleTouch(int x, int y) {
        return NO_RESULT;
    }

    @Override
    public void update(long elapsedTime) {
        // Before the first setState, currentIndex is -1 and the counter does not move.
        if(this.currentIndex != -1) {
            if (this.frameTimer.a(elapsedTime) && this.frameCounter > DEFAULT_INDEX) {
                this.frameCounter--;
            }
        }
        if(this.effectSprite != null) {
            this.effectSprite.a(elapsedTime);
        }
    }

    @Override
    public void release() {
        if (this.effectSprite != null) {
            this.effectSprite.c();
        }
        this.loaded = false;
    }
}
