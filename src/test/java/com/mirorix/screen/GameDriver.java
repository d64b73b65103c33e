/*
 * Every test action goes through one ActivityController for Main. start builds and shows the
 * activity, and the tap, key and press helpers dispatch real Android events and then let the
 * engine run for 200 ms. The board helpers reach MergeBoard through the MainScreen registered with
 * PlatformController. Because the game builds screens on its own threads, every wait joins those
 * threads and drains the main looper, so a test sees their results.
 */
package com.mirorix.screen;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.mirorix.crazyadd.Main;
import com.mirorix.merge.MergeBoard;
import com.mirorix.merge.model.Cell;
import com.mirorix.merge.model.BoardSprite;
import com.mirorix.merge.model.Level;
import com.mirorix.platform.PlatformController;
import com.mirorix.runtime.DelayedUpdateThread;
import com.mirorix.runtime.SetupThread;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Drives the game the way a user does: starts Main, taps at screen pixels, presses keys and dialog
 * buttons, and waits for the engine's frames and for the threads that build each screen.
 */
public class GameDriver {

	private ActivityController<Main> controller;

	public GameDriver start() {
		// Every media file reports 60 seconds and no preparing delay, so SoundManager's
		// MediaPlayer can prepare and start under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(
				dataSource -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		controller = Robolectric.buildActivity(Main.class).create();
		// Readies the activity's network service for the start's network check, so that the check
		// mostly ends before the first menu is built, as the stand-in reads the online switch at once.
		((ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		controller.start().postCreate(null).resume().visible();
		waitMs(200);
		return this;
	}

	public Main activity() {
		return controller.get();
	}

	/** Leaves the main menu and comes back, so that it is built again from the current state. */
	public void reenterMenu() {
		tap(60, 475);
		key(KeyEvent.KEYCODE_BACK);
	}

	public MainScreen screen() {
		// This is the screen that MainScreen.g registered with PlatformController.
		return PlatformController.getGameHost();
	}

	public int state() {
		return screen().menuState;
	}

	public Level level() {
		return screen().getGameData();
	}

	/** Lets the engine run for ms of its clock, waiting for the game's own threads as they start. */
	public void waitMs(long ms) {
		// Works in steps of 40 ms, each followed by a join: waitMs(200) runs five steps and
		// waitMs(1000) runs twenty-five. A final idle runs whatever is due at the end, and
		// waitMs(0) only idles.
		for (long done = 0; done < ms; done += 40) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(40));
			joinGameThreads();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	private void joinGameThreads() {
		boolean joined;
		do {
			joined = false;
			// getAllStackTraces lists only live threads, so a joined thread drops out of later
			// passes. Idling after each join lets posted work run, and that work may start another
			// such thread, so the loop repeats until a pass joins none.
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread instanceof SetupThread || thread instanceof NetworkTimeThread
						|| thread instanceof DelayedUpdateThread) {
					try {
						thread.join();
					} catch (InterruptedException e) {
						throw new IllegalStateException(e);
					}
					shadowOf(Looper.getMainLooper()).idle();
					joined = true;
				}
			}
		} while (joined);
	}

	public void tap(int x, int y) {
		View view = activity().g().getChildAt(0);
		long now = SystemClock.uptimeMillis();
		// Both events are at the same point, and the up event's time is 50 ms after the down's.
		MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
		MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
		view.dispatchTouchEvent(down);
		view.dispatchTouchEvent(up);
		down.recycle();
		up.recycle();
		waitMs(200);
	}

	public void key(int code) {
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
		activity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
		waitMs(200);
	}

	public AlertDialog dialog() {
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		// Only the latest dialog counts, and only while it is showing.
		return dialog != null && dialog.isShowing() ? dialog : null;
	}

	public String dialogText() {
		AlertDialog dialog = dialog();
		return dialog == null ? null
				: shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage();
	}

	public void press(int button) {
		// Needs a showing dialog: with none, dialog() is null and the call throws.
		dialog().getButton(button).performClick();
		waitMs(200);
	}

	public void ok() {
		press(DialogInterface.BUTTON_POSITIVE);
	}

	public void cancel() {
		press(DialogInterface.BUTTON_NEGATIVE);
	}

	public String newestTip() {
		return screen().tips.isEmpty() ? null
				: ((BoardSprite) screen().tips.get(screen().tips.size() - 1)).text;
	}

	/** The next activity the game started, as its action and shared text. */
	public String startedActivity() {
		Intent intent = shadowOf(activity()).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		// A chooser carries the real intent in EXTRA_INTENT, so the text is read from that inner
		// intent when there is one. Without text, the outer intent's data follows the action
		// instead.
		Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
		String text = (inner != null ? inner : intent).getStringExtra(Intent.EXTRA_TEXT);
		return intent.getAction() + (text != null ? " " + text : " " + intent.getData());
	}

	/** Pauses the activity and resumes it, as when the user leaves the game and comes back. */
	public void pauseAndResume() {
		// The pause runs Main.onPause, which writes the save.
		controller.pause().resume();
		waitMs(200);
	}

	/** Destroys the activity and starts a new one in the same run. */
	public void restart() {
		stop();
		start();
	}

	public void stop() {
		// Main.onPause writes the save here too, so a later start loads what this run left behind.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idle();
	}

	public MergeBoard board() {
		return screen().getMainView().getBoard();
	}

	/** From the main menu: the difficulty button family times, then mode button 0 or 1. */
	public void startGame(int family, int button) {
		for (int i = 0; i < family; i++) {
			tap(240, 458);
		}
		// Any button other than 0 taps the lower button at y 675.
		tap(240, button == 0 ? 575 : 675);
	}

	public void tapCell(int column, int row) {
		// Taps 20 pixels right of and 20 pixels below the point that toScreenX and toScreenY
		// return for the cell.
		tap(board().toScreenX(column) + 20, board().toScreenY(row) + 20);
	}

	public Cell cell(int column, int row) {
		return board().getGrid()[column][row];
	}

	/** Gives every cell the value, and each cell of the list (column, row, value) its own. */
	public void fill(int value, int... cells) {
		for (Cell[] column : board().getGrid()) {
			for (Cell cell : column) {
				cell.value = value;
			}
		}
		// The extra arguments are read three at a time, so fill(7, 0, 0, 2) sets every cell to 7
		// and then (0, 0) to 2. A count not divisible by three throws.
		for (int i = 0; i < cells.length; i += 3) {
			cell(cells[i], cells[i + 1]).value = cells[i + 2];
		}
	}

	/** A private field of an object of the game or the engine stand-in, for checking what it shows. */
	public static Object field(Object owner, String name) throws Exception {
		// Looks in the object's own class first and then up through its superclasses, returning
		// the first field of that name. setAccessible opens private fields.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}

	/** The component of that name and index in the container. */
	public static com.b.a.c.b item(com.b.a.c.d container, String name, int index) {
		List<com.b.a.c.b> found = container.f(name, index);
		// Only the first match is returned, and null when there is none.
		return found.isEmpty() ? null : found.get(0);
	}

	public static String label(com.b.a.c.d container, String name, int index) throws Exception {
		// Reads the found item's private text field, and a missing item makes field fail on null.
		return (String) field(item(container, name, index), "text");
	}

	public File shot(String name) throws Exception {
		File file = new File("target/play/" + name + ".png");
		// Creates the target/play folder if needed, and the file is named after the given name
		// with .png added.
		file.getParentFile().mkdirs();
		org.loon.framework.android.game.e.e.a(org.loon.framework.android.game.e.j.a(), file.getPath());
		return file;
	}
}
