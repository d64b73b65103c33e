// Stand-in for the game engine's random numbers; -Dseed=N makes a run repeat the same boards.
package com.b.a.f;

import java.util.Random;

public class i {

	private static final Random random = new Random(Long.getLong("seed", System.nanoTime()));

	/** A random int from 0 to 8. */
	public static int a() {
		return a(9);
	}

	/** A random int from 0 to n - 1. */
	public static int a(int n) {
		return random.nextInt(n);
	}
}
