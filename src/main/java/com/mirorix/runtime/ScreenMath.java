/*
 * Static screen-geometry helpers measured against ScreenConfig's width and height. They give scale
 * factors against a 320 by 480 base, centre points, leftover space, a full-screen rectangle for
 * collision tests and the angle between two points.
 */
package com.mirorix.runtime;

import com.gamekit.core.util.CollisionUtils;
import com.gamekit.core.util.MathUtils;
import com.gamekit.core.util.ScreenConfig;

import org.loon.framework.android.game.b.a.l;

public class ScreenMath {
	/**
	 * The size arguments are read once, when ScreenMath is first loaded, unlike the getters below,
	 * which read ScreenConfig on every call.
	 */
	private static final l fullScreenRect = new l(0,
			0, ScreenConfig.screenWidth, ScreenConfig.screenHeight);

	public static float getScaleX() {
		// Ratio to a 320-wide base, in float division: a 640 screen gives 2.0 and a 480 screen
		// gives 1.5.
		return ScreenConfig.screenWidth / 320.0F;
	}
	public static float getScaleY() {
		return ScreenConfig.screenHeight / 480.0F;
	}
	public static int getScreenWidth() {
		return MathUtils.normalize(ScreenConfig.screenWidth);
	}
	public static int getRemainingWidth(int num) {
		// Clamped at zero, so a num larger than the screen width returns 0 rather than a negative
		// width.
		return MathUtils.max(ScreenConfig.screenWidth - num, 0);
	}
	public static int getScreenHeight() {
		return MathUtils.normalize(ScreenConfig.screenHeight);
	}
	public static int getRemainingHeight(int num) {
		return MathUtils.max(ScreenConfig.screenHeight - num, 0);
	}
	public static int getCenterX() {
		return ScreenConfig.screenWidth / 2;
	}
	public static int getCenterY() {
		return ScreenConfig.screenHeight / 2;
	}
	public static float getCenteredX(float val1) {
		// Left edge that centres an item of width val1: on a 320 screen, 100 gives 110.0.
		return (ScreenConfig.screenWidth - val1) / 2.0F;
	}
	public static float getCenteredY(float val1) {
		return (ScreenConfig.screenHeight - val1) / 2.0F;
	}
	public static l getFullScreenRect() {
		return fullScreenRect;
	}
	public static boolean collidesWith(l other, float num) {
		return CollisionUtils.intersects(fullScreenRect, other, num);
	}
	public static float getBottomY(int val) {
		return ScreenConfig.screenHeight - val;
	}
	// Direction in whole degrees (0-359) from (x1, y1) to (x2, y2)
	public static int getAngle(float x1, float y1, float x2, float y2) {
		float deltaY = y2 - y1;
		float deltaX = x2 - x1;
		boolean xLeft = deltaX < 0.0F;
		boolean yBottom = deltaY < 0.0F;
		double angle;
		// The axis cases come first, so atan never divides by a zero deltaX; when both deltas are
		// zero, this branch returns 90.
		if (deltaX == 0.0F) {
			angle = yBottom ? 270 : 90;
		} else if (deltaY == 0.0F) {
			angle = xLeft ? 180 : 0;
		} else {
			float absX = Math.abs(deltaX);
			// Reference angle from the absolute deltas, then placed by quadrant. From (0,0) to
			// (-1,-1) the reference is 45, and with both flags set the result is 225; to (1,-1) it
			// is 360 - 45 = 315.
			double atanValue = Math.atan(Math.abs(deltaY) / absX) / Math.PI * 180.0D;
			angle = atanValue;
			if (xLeft && yBottom)
				angle = atanValue + 180.0D;
			else if (xLeft)
				angle = 180.0D - atanValue;
			else if (yBottom)
				angle = 360.0D - atanValue;
		}
		// The cast truncates toward zero, so 44.9 becomes 44, and the 360 - atan case can yield at
		// most 359.
		return (int) angle;
	}
}
