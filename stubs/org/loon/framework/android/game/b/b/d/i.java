// Stand-in for the game engine's graphics: draws on an Android Canvas.
package org.loon.framework.android.game.b.b.d;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.util.ArrayDeque;
import java.util.Deque;

import org.loon.framework.android.game.b.a.l;

public class i {

	private final Canvas canvas;
	private Paint image = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	private Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Deque<Paint[]> saved = new ArrayDeque<Paint[]>();

	public i(Canvas canvas) {
		this.canvas = canvas;
		text.setColor(0xFFFFFFFF);
	}

	public Canvas getCanvas() {
		return canvas;
	}

	/** Smoothing on or off. */
	public void d(boolean smooth) {
		image.setFilterBitmap(smooth);
		image.setAntiAlias(smooth);
		text.setAntiAlias(smooth);
	}

	/** Saves the canvas, font and colour. */
	public void Y() {
		canvas.save();
		saved.push(new Paint[] { new Paint(image), new Paint(text) });
	}

	/** Restores what Y() saved. */
	public void Z() {
		canvas.restore();
		Paint[] paints = saved.pop();
		image = paints[0];
		text = paints[1];
	}

	public void a(org.loon.framework.android.game.b.b.f font) {
		text.setTextSize(font.size());
	}

	public void e(h colour) {
		text.setColor(colour.argb);
	}

	/** Draws text with its baseline at y. */
	public void a(String value, float x, float y) {
		canvas.drawText(value, x, y, text);
	}

	public void a(float alpha) {
		image.setAlpha(Math.max(0, Math.min(255, Math.round(alpha * 255))));
	}

	public void a(o img, float x, float y, float w, float h) {
		if (img != null) {
			canvas.drawBitmap(img.getBitmap(), null, new RectF(x, y, x + w, y + h), image);
		}
	}

	public void a(o img, l r) {
		a(img, r.f_3, r.g_3, r.w(), r.v());
	}

	/** Draws frame index of an image made of count equal frames side by side. */
	public void drawFrame(o img, float x, float y, float w, float h, int count, int index) {
		if (img == null) {
			return;
		}
		Bitmap bitmap = img.getBitmap();
		int frameWidth = bitmap.getWidth() / count;
		Rect src = new Rect(index * frameWidth, 0, (index + 1) * frameWidth, bitmap.getHeight());
		canvas.drawBitmap(bitmap, src, new RectF(x, y, x + w, y + h), image);
	}

	/** Draws the image into the rect, turned by degrees about the rect's centre. */
	public void drawRotated(o img, l r, float degrees) {
		canvas.save();
		canvas.rotate(degrees, r.f_3 + r.w() / 2, r.g_3 + r.v() / 2);
		a(img, r);
		canvas.restore();
	}

	/** Outlines a rect in a colour. */
	public void drawFrameRect(float x, float y, float w, float h, int colour, float width) {
		Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(width);
		stroke.setColor(colour);
		canvas.drawRect(x, y, x + w, y + h, stroke);
	}
}
