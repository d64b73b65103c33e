// Stand-in for the game engine's UI container under another name (see com.b.a.c.d).
package com.gamekit.core.ui;

public class Container extends com.b.a.c.d {

	public Container(int width, int height) {
		super(width, height);
	}

	public int getWidth() {
		return c();
	}

	public void add(ImageButton button) {
		b(button);
	}
}
