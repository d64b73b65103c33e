// Stand-in for the game engine's screen: the hooks its view calls each frame and on input.
package org.loon.framework.android.game.b.b;

public abstract class o {

	private org.loon.framework.android.game.b.b.d.o backgroundImage;
	private boolean locked;

	/** Runs once, when the view has its size. */
	public abstract void g();

	/** Update with the time since the last frame. */
	public void a(org.loon.framework.android.game.b.g.b timer) {
	}

	/** Draw. */
	public void a(org.loon.framework.android.game.b.b.d.i g) {
	}

	/** Touch down. */
	public void a(org.loon.framework.android.game.b.c.i event) {
	}

	/** Touch move. */
	public void c(org.loon.framework.android.game.b.c.i event) {
	}

	/** Touch up. */
	public void d(org.loon.framework.android.game.b.c.i event) {
	}

	/** Key down. */
	public void a(org.loon.framework.android.game.b.c.f event) {
	}

	/** Key up. */
	public void b(org.loon.framework.android.game.b.c.f event) {
	}

	/** Resume. */
	public void m() {
	}

	/** Pause. */
	public void k() {
	}

	/** Dispose. */
	public void c() {
	}

	public org.loon.framework.android.game.b.c.j s() {
		return org.loon.framework.android.game.b.c.j.i();
	}

	/** Locks the screen: while locked the view neither updates nor draws it. */
	public void h(boolean lock) {
		locked = lock;
	}

	public boolean isLocked() {
		return locked;
	}

	/** The background image, drawn over the whole view before the screen draws. */
	public void c(org.loon.framework.android.game.b.b.d.o image) {
		backgroundImage = image;
	}

	public org.loon.framework.android.game.b.b.d.o getBackground() {
		return backgroundImage;
	}
}
