// Stand-in for the game engine's font: a text size measured with an Android Paint.
package org.loon.framework.android.game.b.b;

import android.graphics.Paint;

public class f {

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	private f(int size) {
		paint.setTextSize(size);
	}

	public static f a(int size) {
		return new f(size);
	}

	/** The line height. */
	public int r() {
		return (int) Math.ceil(paint.getFontSpacing());
	}

	/** The width of the text. */
	public int b(String text) {
		return (int) Math.ceil(paint.measureText(text));
	}

	public float size() {
		return paint.getTextSize();
	}
}
