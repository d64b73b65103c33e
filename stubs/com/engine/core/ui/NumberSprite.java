// Stand-in for the game engine's number sprite under its readable name (see com.b.a.a.d).
package com.engine.core.ui;

public class NumberSprite extends com.b.a.a.d {

	private final float glyphWidth;
	private final float glyphHeight;

	/** count frames at path with the digit 0 at start, each glyph w by h in the image. */
	public NumberSprite(int count, int start, int w, int h, String path) {
		super(path, count, start, w, h);
		this.glyphWidth = w;
		this.glyphHeight = h;
	}

	/** Sets the digit height; the width follows the glyph's proportion. */
	public void setDigitHeight(float h) {
		size(h * glyphWidth / glyphHeight, h);
	}

	public void setDigitSize(float w, float h) {
		size(w, h);
	}
}
