// Stand-in for the game engine's collision helper.
package com.gamekit.core.util;

import org.loon.framework.android.game.b.a.l;

public class CollisionUtils {

	/** True when the rects overlap once a is grown by margin on every side. */
	public static boolean intersects(l a, l b, float margin) {
		return a.f_3 - margin < b.f_3 + b.w() && b.f_3 < a.f_3 + a.w() + margin
				&& a.g_3 - margin < b.g_3 + b.v() && b.g_3 < a.g_3 + a.v() + margin;
	}
}
