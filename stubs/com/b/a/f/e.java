// Stand-in for the game engine's dialogs: an Android AlertDialog shown on the UI thread.
package com.b.a.f;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import org.loon.framework.android.game.b.f_2;

public class e {

	public static void a(String title, String message) {
		a(title, message, null);
	}

	/** With a listener, OK calls it with BUTTON_POSITIVE and Cancel only dismisses. */
	public static void a(final String title, final String message,
			final DialogInterface.OnClickListener listener) {
		final Activity activity = f_2.F();
		activity.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title)
						.setMessage(message).setPositiveButton(android.R.string.ok, listener);
				if (listener != null) {
					builder.setNegativeButton(android.R.string.cancel, null);
				}
				builder.show();
			}
		});
	}
}
