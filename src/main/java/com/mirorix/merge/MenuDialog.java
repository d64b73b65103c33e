/*
 * Draws a full-screen menu background with a centered panel covering 80 percent of each screen
 * side and a close button at its top-right corner, and reports touches on that button. reset must
 * run before draw, getPanelRect or handleTouch, since it builds panelRects from the screen size.
 * loadResources loads the images; release disposes them and clears loaded.
 */
package com.mirorix.merge;

import com.engine.core.ui.Layer;
import com.engine.core.util.Tools;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class MenuDialog extends Layer {
    private static final float PANEL_SCALE = 0.8f;
    private o background;
    private o panelFrame;
    private o[] closeButtons;
    private l[] panelRects;
    private int frameCount = 0;
    private int selectedIndex = -1;

    public MenuDialog() {
        init();
    }

    @Override
    public void draw(i g) {
        if(isReady()) {
            g.a(this.background, 0.0f, 0.0f, this.screenWidth, this.screenHeight);
            g.a(this.panelFrame, this.panelRects[0]);
            g.a(this.closeButtons[0], this.panelRects[1]);
        }
    }

    public l getPanelRect() {
        return panelRects[0];
    }

    @Override
    public void loadResources() {
        background = Tools.loadImage("ui/menu/bg.jpg");
        panelFrame = Tools.loadImage("ui/BG_BD");
        closeButtons = Tools.loadImages("ui/close", 2);
        this.loaded = true;
    }

    @Override
    public void reset() {
        // Centered panel plus the close button at its top-right corner
        float offsetX = (this.screenWidth - this.screenWidth * PANEL_SCALE) / 2.0f;
        float offsetY = (this.screenHeight - this.screenHeight * PANEL_SCALE) / 2.0f;
        this.panelRects = new l[2];
        // On an 800 by 480 screen the panel sits at 80, 48 with size 640 by 384. The close button
        // box sits at 670, 38 with size 45 by 45, ending 5 pixels inside the panel's right edge.
        this.panelRects[0] = new l(offsetX, offsetY, this.screenWidth * PANEL_SCALE, this.screenHeight * PANEL_SCALE);
        this.panelRects[1] = new l(this.screenWidth - offsetX - 50.0f, offsetY - 10.0f, 45.0f, 45.0f);
    }

    @Override
    public int handleTouch(int x, int y) {
        // Returns 3 when panelRects[1].a(x, y) holds for the touch point, and NO_RESULT otherwise.
        if (this.panelRects[1].a(x, y)) {
            return 3;
        }
        return NO_RESULT;
    }

    @Override
    public void onPointerDown(org.loon.framework.android.game.b.c.i event) {
    }

    @Override
    public void onPointerUp(org.loon.framework.android.game.b.c.i event) {
    }

    @Override
    public void onPointerMove(org.loon.framework.android.game.b.c.i event) {
    }

    @Override
    public void update(long elapsedTime) {
    }

    @Override
    public void release() {
        Tools.dispose(this.background);
        Tools.dispose(this.panelFrame);
        Tools.disposeAll(this.closeButtons);
        this.loaded = false;
    }
}
