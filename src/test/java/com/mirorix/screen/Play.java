/*
 * Runs a script of commands against a live game as a single Robolectric test, printing one report
 * after each command so a session can be followed line by line.
 */
package com.mirorix.screen;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game and plays the script named by -Dplay=FILE, a line each: tap X Y | back | wait MS
 * | ok | cancel | restart | shot NAME. Prints what the game shows after each line and saves
 * target/play/NAME.png for shot and target/play/end.png at the end.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		GameDriver game = new GameDriver().start();
		report(game, "start");
		String script = System.getProperty("play");
		// With the property unset or empty nothing is played, and the run gives only the start
		// report and the end shot.
		List<String> lines = script == null || script.isEmpty() ? Collections.<String>emptyList()
				: Files.readAllLines(Paths.get(script));
		for (String line : lines) {
			// Each line is trimmed and split on runs of whitespace, so a blank line gives one
			// empty word. A command missing its numbers fails on the array index or in the number
			// parsing.
			String[] words = line.trim().split("\\s+");
			switch (words[0]) {
			case "tap":
				game.tap(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
				break;
			case "back":
				// The script stops here with its end shot, and any remaining lines are skipped.
				if (game.state() == -1) {
					// Back in the main menu ends the process with System.exit.
					System.out.println("back: the main menu ends the game here");
					game.shot("end");
					return;
				}
				game.key(android.view.KeyEvent.KEYCODE_BACK);
				break;
			case "wait":
				game.waitMs(Long.parseLong(words[1]));
				break;
			case "ok":
				game.ok();
				break;
			case "cancel":
				game.cancel();
				break;
			case "restart":
				game.restart();
				break;
			case "shot":
				game.shot(words[1]);
				break;
			default:
				// Blank lines and lines starting with # are skipped without a report; any other
				// unknown word fails the run.
				if (!words[0].isEmpty() && !words[0].startsWith("#")) {
					throw new IllegalArgumentException("unknown line: " + line);
				}
				continue;
			}
			report(game, line.trim());
		}
		game.shot("end");
	}

	private static void report(GameDriver game, String line) {
		// Each report gives the state, the coins, the newest tip, the open dialog's text and the
		// last started activity.
		System.out.println("> " + line + " | state " + game.state() + " | coins " + game.level().coins
				+ " | tip " + game.newestTip() + " | dialog " + game.dialogText()
				+ " | started " + game.startedActivity());
	}
}
