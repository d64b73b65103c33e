// Stand-in for the game engine's board screen base: load(width, height) sets the size, runs
// onLoad() and marks it loaded.
package com.engine.core.ui;

import org.loon.framework.android.game.b.b.d.i;

public abstract class BaseScreen {

	public int width;
	public int height;
	public int screenMode;
	public boolean active = true;
	private boolean loaded;

	public abstract void draw(i g);

	public abstract void dispose();

	public abstract void onLoad();

	public abstract int getScreenMode(int width, int height);

	public abstract void update(long time);

	public abstract void deactivate();

	public boolean isLoaded() {
		return loaded;
	}

	public void load(int width, int height) {
		this.width = width;
		this.height = height;
		onLoad();
		loaded = true;
	}
}
