// Stand-in for the game engine's UI component under its readable names (see com.b.a.c.b).
package com.engine.core.ui;

public class UiElement extends com.b.a.c.b {

	public final float x;
	public final float y;
	public final float width;
	public final float height;
	public int index;
	public int layer;

	public UiElement(float x, float y, float width, float height, String image) {
		this(x, y, width, height, image, null, 0);
	}

	public UiElement(float x, float y, float width, float height, String image, String overlay) {
		this(x, y, width, height, image, overlay, 0);
	}

	public UiElement(float x, float y, float width, float height, String digits, int kind) {
		this(x, y, width, height, digits, null, kind);
	}

	public UiElement(float x, float y, float width, float height, String image, String overlay,
			int kind) {
		super(x, y, width, height, image, overlay, kind);
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public void setName(String name) {
		d(name);
	}

	public String getName() {
		return r();
	}

	public void setFrames(int frame, int count, boolean vertical) {
		a(frame, count, vertical);
	}

	public void setPressEffect(boolean pressEffect) {
		h(pressEffect);
	}

	public void setIndex(int index) {
		this.index = index;
		c(index);
	}

	public void setClickable(boolean clickable) {
		c(clickable);
	}

	/** Draw order is the order of adding, so this changes nothing here. */
	public void setTopmost(boolean topmost) {
	}

	public void setToggle(boolean toggle) {
		d(toggle);
	}

	public void setChecked(boolean checked) {
		l(checked);
	}

	public void setSolid(boolean solid) {
		a(solid);
	}

	public void setMode(int mode) {
		a(mode);
	}

	public void setLabel(String text, int scale) {
		a(text, scale);
	}
}
