// Stand-in for the game engine's dialogs under their readable names (see com.b.a.f.e).
package com.engine.core.util;

import android.content.DialogInterface;

public class Dialogs {

	public static void show(String title, String message) {
		com.b.a.f.e.a(title, message);
	}

	public static void alert(String title, String message) {
		com.b.a.f.e.a(title, message);
	}

	public static void confirm(String title, String message, DialogInterface.OnClickListener listener) {
		com.b.a.f.e.a(title, message, listener);
	}
}
