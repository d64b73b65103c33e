// Stand-in for the game engine's UI component. Coordinates are in its container's own space.
// A component made with no arguments is a group of children; types 300 and 311 are number labels
// that draw their text with the 10-frame digit strip they name.
package com.b.a.c;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.loon.framework.android.game.b.b.d.i;
import org.loon.framework.android.game.b.b.d.o;

public class b {

	private static final int CHECKED_COLOUR = 0xFFFFD700;

	/** Checked. */
	public boolean a;
	/** Left. */
	public float c_3;
	/** Top. */
	public float d;
	/** Width. */
	public float e;
	/** Index. */
	public int p;
	public int s;
	private float height;
	private String name;
	private String face;
	private String overlay;
	private String extra;
	private int kind;
	private int frame;
	private int frames = 1;
	private boolean hidden;
	private int mode;
	private String text = "";
	private float scale = 1;
	private final List<b> children = new CopyOnWriteArrayList<b>();

	public b() {
	}

	public b(float x, float y, float w, float h) {
		this(x, y, w, h, null, null, 0);
	}

	public b(float x, float y, float w, float h, String face) {
		this(x, y, w, h, face, null, 0);
	}

	public b(float x, float y, float w, float h, String face, String overlay) {
		this(x, y, w, h, face, overlay, 0);
	}

	public b(float x, float y, float w, float h, String digits, int kind) {
		this(x, y, w, h, digits, null, kind);
	}

	public b(float x, float y, float w, float h, String face, String overlay, int kind) {
		this.c_3 = x;
		this.d = y;
		this.e = w;
		this.height = h;
		this.face = face;
		this.overlay = overlay;
		this.kind = kind;
	}

	public void d(String name) {
		this.name = name;
	}

	public String r() {
		return name;
	}

	/** Right edge. */
	public float d() {
		return c_3 + e;
	}

	/** Makes it a toggle; the game sets the checked state itself. */
	public void d(boolean toggle) {
	}

	public void c(int index) {
		this.p = index;
	}

	/** Clickable; a component is hit whether clickable or not. */
	public void c(boolean clickable) {
	}

	/** Press effect; the stand-in draws none. */
	public void h(boolean pressEffect) {
	}

	/** Adds a child. */
	public void c(b child) {
		children.add(child);
	}

	public void l(boolean checked) {
		this.a = checked;
	}

	/** Shows frame index of count equal frames side by side. */
	public void a(int index, int count, boolean vertical) {
		this.frame = index;
		this.frames = count;
	}

	public void a(String text, float scale) {
		this.text = text;
		this.scale = scale;
	}

	/** 1 centres the text. */
	public void a(int mode) {
		this.mode = mode;
	}

	/** Solid; the stand-in draws every component the same way. */
	public void a(boolean solid) {
	}

	/** The image shown over a type 121 item while it is checked. */
	public void a(String extra) {
		this.extra = extra;
	}

	/** Effect size; the stand-in draws no effect. */
	public void b(int effect) {
	}

	public void setFrame(int index) {
		this.frame = index;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	void draw(i g) {
		if (hidden) {
			return;
		}
		if (kind == 300 || kind == 311) {
			drawText(g);
		} else if (face != null) {
			g.drawFrame(image(face), c_3, d, e, height, overlay == null ? frames : 1,
					overlay == null ? frame : 0);
		}
		if (overlay != null) {
			g.drawFrame(image(overlay), c_3, d, e, height, frames, frame);
		}
		if (a) {
			if (kind == 121 && extra != null) {
				g.a(image(extra), c_3, d, e, height);
			}
			g.drawFrameRect(c_3, d, e, height, CHECKED_COLOUR, 2);
		}
		for (b child : children) {
			child.draw(g);
		}
	}

	private void drawText(i g) {
		float w = e * scale;
		float h = height * scale;
		float x = mode == 1 ? c_3 + (e - w * text.length()) / 2 : c_3;
		com.b.a.a.d digits = new com.b.a.a.d(face, 10, 0, w, h);
		digits.a(x, d + (height - h) / 2);
		digits.a(g, text);
	}

	private static o image(String path) {
		return com.b.a.f.h.a(path);
	}

	/** The deepest named, not hidden component under the point; children before the parent. */
	b hit(float x, float y) {
		if (hidden) {
			return null;
		}
		for (b child : children) {
			b found = child.hit(x, y);
			if (found != null) {
				return found;
			}
		}
		boolean inside = x >= c_3 && y >= d && x < c_3 + e && y < d + height;
		return name != null && inside ? this : null;
	}

	void collect(String wanted, List<b> out) {
		if (wanted.equals(name)) {
			out.add(this);
		}
		for (b child : children) {
			child.collect(wanted, out);
		}
	}
}
