// Stand-in for the game engine's screen base under its readable names: load, draw, onTouch,
// update, dispose and onShow are the sprite's a(), a(i), b(x, y), a(long), m() and g().
package com.engine.core.screen;

import org.loon.framework.android.game.b.b.d.i;

public abstract class BaseScreen extends com.b.a.a.b {

	/** The value onTouch returns to stay on this screen. */
	public int defaultTarget;
	protected boolean isRootScreen;
	/** The screen size in pixels. */
	public int width = com.b.a.f.c.Q;
	public int height = com.b.a.f.c.R;

	public abstract void load();

	public abstract void draw(i g);

	public abstract int onTouch(int x, int y);

	public abstract void update(long elapsed);

	public abstract void dispose();

	public abstract void onShow();

	public boolean isActive() {
		return N();
	}

	@Override
	public void a() {
		load();
	}

	@Override
	public void a(i g) {
		draw(g);
	}

	@Override
	public int b(int x, int y) {
		return onTouch(x, y);
	}

	@Override
	public void a(long elapsed) {
		update(elapsed);
	}

	@Override
	public void m() {
		dispose();
	}

	@Override
	public void g() {
		onShow();
	}
}
