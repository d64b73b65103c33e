// Stand-in for the game engine's rect helper.
package com.b.a.f;

import org.loon.framework.android.game.b.a.l;

public class p {

	public static l a(l r) {
		return new l(r.f_3, r.g_3, r.w(), r.v());
	}
}
