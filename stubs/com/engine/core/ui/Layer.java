// Stand-in for the game engine's layer: start() sizes it to the screen, loads and resets it and
// shows it; stop() releases and hides it.
package com.engine.core.ui;

import org.loon.framework.android.game.b.b.d.i;

public abstract class Layer {

	protected static final int NO_RESULT = -1;

	protected int screenWidth;
	protected int screenHeight;
	protected boolean loaded;
	private boolean visible;

	public abstract void draw(i g);

	public abstract void loadResources();

	public abstract void reset();

	public abstract int handleTouch(int x, int y);

	public abstract void update(long elapsedTime);

	public abstract void release();

	protected void init() {
		screenWidth = com.b.a.f.c.Q;
		screenHeight = com.b.a.f.c.R;
		loadResources();
		reset();
	}

	public boolean isReady() {
		return loaded;
	}

	public boolean isVisible() {
		return visible;
	}

	public void start() {
		init();
		visible = true;
	}

	public void stop() {
		release();
		visible = false;
	}

	public void onPointerDown(org.loon.framework.android.game.b.c.i event) {
	}

	public void onPointerUp(org.loon.framework.android.game.b.c.i event) {
	}

	public void onPointerMove(org.loon.framework.android.game.b.c.i event) {
	}
}
