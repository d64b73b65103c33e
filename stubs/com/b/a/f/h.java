// Stand-in for the game engine's image helpers.
package com.b.a.f;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class h {

	public static o a(String path) {
		return o.load(path);
	}

	public static void a(i g, o image, l r) {
		g.a(image, r);
	}

	/** Draws frame index of an image of count frames side by side. */
	public static void a(i g, o image, l r, int count, int index) {
		g.drawFrame(image, r.f_3, r.g_3, r.w(), r.v(), count, index);
	}

	public static void b(i g, o image, float x, float y, float w, float h) {
		g.a(image, x, y, w, h);
	}

	/** Draws the image into the rect turned by degrees. */
	public static void b(i g, o image, l r, int degrees) {
		g.drawRotated(image, r, degrees);
	}
}
