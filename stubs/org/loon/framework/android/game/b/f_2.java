// Stand-in for the game engine: gives access to the running game activity.
package org.loon.framework.android.game.b;

import org.loon.framework.android.game.LGameAndroid2DActivity;

public class f_2 {

	private static LGameAndroid2DActivity activity;

	public static void set(LGameAndroid2DActivity running) {
		activity = running;
	}

	public static LGameAndroid2DActivity F() {
		return activity;
	}
}
