// Stand-in for the game engine: the base draw layer.
package com.engine.core.util;

public class Layers {

	public static int base = 100;
}
