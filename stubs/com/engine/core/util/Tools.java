// Stand-in for the game engine's tools.
package com.engine.core.util;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.o;

public class Tools {

	public static void sleep(int ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
	}

	/** True with the given percent chance. */
	public static boolean chance(int percent) {
		return randomInt(100) < percent;
	}

	/** A random int from 0 to n - 1. */
	public static int randomInt(int n) {
		return com.b.a.f.i.a(n);
	}

	public static o loadImage(String path) {
		return o.load(path);
	}

	/** The images path0 to path(n-1). */
	public static o[] loadImages(String path, int n) {
		o[] images = new o[n];
		for (int k = 0; k < n; k++) {
			images[k] = o.load(path + k);
		}
		return images;
	}

	public static void dispose(o image) {
		image.dispose();
	}

	public static void disposeAll(o[] images) {
		for (o image : images) {
			image.dispose();
		}
	}

	/** A w by h rect centred on the screen. */
	public static l centerRect(int w, int h) {
		return new l(com.b.a.f.m.a(Screen.width, w), com.b.a.f.m.a(Screen.height, h), w, h);
	}
}
