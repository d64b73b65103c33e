// Stand-in for the game engine's log, on android.util.Log.
package com.b.a.f;

import android.util.Log;

public class r {

	private static final String TAG = "game";

	public static void b(String message) {
		Log.d(TAG, message);
	}

	public static void c(String message) {
		Log.e(TAG, message);
	}
}
