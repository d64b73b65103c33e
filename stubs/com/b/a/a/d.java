// Stand-in for the game engine's number sprite: draws digits from a strip of equal frames.
package com.b.a.a;

import org.loon.framework.android.game.b.b.d.i;

public class d {

	/** Width of one drawn digit. */
	public float f;
	private float height;
	private float x;
	private float y;
	private final String path;
	private final int count;
	private final int start;

	/** count frames in the strip at path, the digit 0 at frame start, each digit drawn w by h. */
	public d(String path, int count, int start, float w, float h) {
		this.path = path;
		this.count = count;
		this.start = start;
		this.f = w;
		this.height = h;
	}

	protected void size(float w, float h) {
		f = w;
		height = h;
	}

	/** Height of one drawn digit. */
	public float b() {
		return height;
	}

	public void a(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void a(i g, String text) {
		org.loon.framework.android.game.b.b.d.o strip = com.b.a.f.h.a(path);
		for (int k = 0; k < text.length(); k++) {
			char c = text.charAt(k);
			if (c >= '0' && c <= '9') {
				g.drawFrame(strip, x + k * f, y, f, height, count, start + c - '0');
			}
		}
	}
}
