// Stand-in for the game engine's helpers.
package com.engine.core.util;

public class CommonUtils {

	public static boolean isEmpty(String value) {
		return value == null || value.length() == 0;
	}

	/** A random int between the two bounds, both included, in either order. */
	public static int random(int a, int b) {
		int low = Math.min(a, b);
		return low + com.b.a.f.i.a(Math.abs(a - b) + 1);
	}

	public static void sleep(int ms) {
		Tools.sleep(ms);
	}
}
