// Stand-in for the game engine: releases the cached images.
package org.loon.framework.android.game.b.b.d;

public class k {

	public static void a() {
		o.clearCache();
	}
}
