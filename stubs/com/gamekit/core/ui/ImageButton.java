// Stand-in for the game engine's image button (see com.b.a.c.b).
package com.gamekit.core.ui;

public class ImageButton extends com.b.a.c.b {

	public ImageButton(float x, float y, float width, float height, String image) {
		super(x, y, width, height, image);
	}
}
