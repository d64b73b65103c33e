// Stand-in for the game engine: grabs the screen.
package org.loon.framework.android.game.e;

import org.loon.framework.android.game.b.b.d.o;
import org.loon.framework.android.game.b.f_2;

public class j {

	public static o a() {
		return new o(f_2.F().snapshot());
	}
}
