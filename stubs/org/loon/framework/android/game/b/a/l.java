// Stand-in for the game engine's rectangle: f_3/g_3 are its left and top.
package org.loon.framework.android.game.b.a;

public class l {

	public float f_3;
	public float g_3;
	private float width;
	private float height;

	public l(float x, float y, float width, float height) {
		this.f_3 = x;
		this.g_3 = y;
		this.width = width;
		this.height = height;
	}

	public boolean a(float x, float y) {
		return x >= f_3 && y >= g_3 && x < f_3 + width && y < g_3 + height;
	}

	/** Grows the rect by dx on the left and right and dy on top and bottom; negative values shrink it. */
	public void c(float dx, float dy) {
		f_3 -= dx;
		g_3 -= dy;
		width += 2 * dx;
		height += 2 * dy;
	}

	public float w() {
		return width;
	}

	public float v() {
		return height;
	}

	public void b_(float x, float y) {
		f_3 = x;
		g_3 = y;
	}
}
