// Stand-in for the game engine's math helpers.
package com.gamekit.core.util;

public class MathUtils {

	public static void sleep(int ms) {
		com.engine.core.util.Tools.sleep(ms);
	}

	/** A size is never negative. */
	public static int normalize(int value) {
		return Math.max(value, 0);
	}

	public static int max(int a, int b) {
		return Math.max(a, b);
	}

	public static float center(int total, float size) {
		return com.b.a.f.m.a(total, size);
	}
}
