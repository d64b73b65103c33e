// Stand-in for the game engine's layout helper.
package com.engine.core.util;

public class Layout {

	public static float center(int total, int size) {
		return com.b.a.f.m.a(total, size);
	}
}
