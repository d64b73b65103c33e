// Stand-in for the game engine: the game view's size in pixels.
package com.b.a.f;

public class c {

	public static int Q;
	public static int R;
}
