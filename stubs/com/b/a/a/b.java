// Stand-in for the game engine's sprite: the base of every screen part that GameScreen keys by G.
package com.b.a.a;

import org.loon.framework.android.game.b.b.d.i;

public abstract class b {

	/** The menu state this sprite stands for. */
	public int G;
	/** Allows dragging. */
	protected boolean R;
	private int phase;
	private boolean shown;

	/** Draw. */
	public abstract void a(i g);

	/** Build. */
	public abstract void a();

	/** Show. */
	public abstract void g();

	/** Touch at screen pixels; returns the state it leads to. */
	public abstract int b(int x, int y);

	/** Update by ms. */
	public abstract void a(long ms);

	/** Release. */
	public abstract void m();

	public void h(int phase) {
		this.phase = phase;
	}

	public int T() {
		return phase;
	}

	public void W() {
		a();
	}

	public void X() {
		g();
		shown = true;
	}

	public boolean N() {
		return shown;
	}

	public boolean S() {
		return true;
	}

	public void Z() {
		m();
	}

	public boolean R() {
		return R;
	}

	public boolean a_() {
		return true;
	}

	public int b_() {
		return 0;
	}

	public void c(org.loon.framework.android.game.b.c.i event) {
	}

	public void b(org.loon.framework.android.game.b.c.i event) {
	}

	public void a(org.loon.framework.android.game.b.c.i event) {
	}

	public void e(int dx, int dy) {
	}

	public void a(int x, int y, int dx, int dy) {
	}

	public void k() {
	}

	public void l() {
	}

	public boolean U() {
		return false;
	}

	public boolean Q() {
		return false;
	}
}
