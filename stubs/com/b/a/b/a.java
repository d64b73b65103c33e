// Stand-in for the game engine: releases the cached images.
package com.b.a.b;

public class a {

	public static void b() {
		org.loon.framework.android.game.b.b.d.o.clearCache();
	}
}
