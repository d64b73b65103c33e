/*
 * Builds the main menu on a 320x480 stage and turns each touch into an int result for the caller.
 * The result is defaultTarget -1 when nothing leads elsewhere, 10 after a mode is chosen, and 24
 * or 26 from two other buttons. The difficulty in mode, read from the save in load and cycled by
 * the button1 element, is combined with which of the two mode buttons is pressed to pick one of
 * six GameModeConfig setters. Sound, effects, expert and difficulty changes are written to the
 * save data, and toggling expert rebuilds the whole stage through load.
 */
package com.mirorix.screen;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.engine.core.screen.BaseScreen;
import com.engine.core.ui.Stage;
import com.engine.core.ui.UiElement;
import com.engine.core.util.Dialogs;
import com.engine.core.util.Layout;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.config.MusicController;
import com.mirorix.merge.model.Level;
import com.mirorix.platform.PlatformController;
import com.mirorix.platform.UiConfig;

import org.loon.framework.android.game.b.a.l;
import org.loon.framework.android.game.b.b.d.i;

public class MenuScreen extends BaseScreen {

	private Stage stage;
	private final String menuPath;

	/**
	 * This holds the difficulty, 0 to 2; it picks button1's frame and the mode setters used in
	 * onTouch.
	 */
	private int mode;
	private final int modeCount;

	/**
	 * This is flipped on each touch that hitArea.a accepts, and passed to the main activity.
	 */
	private boolean smoothing;

	private int itemCount;

	private l hitArea;

	private String indexKey;

	public MenuScreen() {

		this.menuPath = "ui/menu/";

		this.mode = 0;

		this.modeCount = 3;

		this.smoothing = false;

		this.itemCount = 20;

		this.indexKey = "menu_index_key";

		isRootScreen = true;

		this.stage = new Stage(320, 480);

		// onTouch returns this whenever a touch leads to no other result.
		defaultTarget = -1;
	}

	@Override
	public void draw(i g) {
		if (isActive()) {
			this.stage.draw(g);
		}
	}

	@Override
	public void load() {
		this.stage.clear();

		// The saved difficulty is reread on every load, including the rebuild after an expert
		// toggle.
		this.mode = PlatformController.getSaveData().difficulty;

		int w = this.stage.getWidth();

		// Invisible 40x40 tap area in the bottom-right corner
		this.hitArea = new l(width - 40, height - 40, 40, 40);

		UiElement border = new UiElement(0, 0, w, 250, UiConfig.getWebNamePath());

		this.stage.add(border);

		float x = Layout.center(w, 140);


		// Two mode buttons are placed at y 320 and 380 with frames 0 and 1. Each gets a topmost
		// lock drawn 5 pixels left and 20 pixels above it, on the same layer.
		for (int i = 0; i < 2; i++) {
			float y = 320 + i * 60;

			int type = i == 0 ? 0 : 1;
			UiElement btn = new UiElement(x, y, 140, 50, "ui/map/btn", GameTexts.getGameTxtPath());
			btn.setName("button");
			btn.setFrames(type, 5, false);
			btn.setPressEffect(false);
			btn.setIndex(i);
			btn.setClickable(true);
			this.stage.add(btn);

			UiElement lock = new UiElement(x - 5, y - 20, 55, 55, "ui/web/lock");

			lock.setName("lock");
			lock.setTopmost(true);
			lock.setClickable(true);
			lock.layer = btn.layer;
			this.stage.add(lock);
		}

		UiElement btn = new UiElement(x, 250, 140, 50, "ui/map/btn", GameTexts.getMenuTxtPath());
		btn.setName("button1");
		// The frame follows mode; onTouch updates it with setFrame when the difficulty cycles.
		btn.setFrames(this.mode, 5, false);
		btn.setPressEffect(false);
		btn.setClickable(false);
		this.stage.add(btn);

		UiElement img1 = new UiElement(x - 10, 240, 45, 45, this.menuPath + "star");
		this.stage.add(img1);

		float mx = 20;
		float my = 220;

		// Icons run from UiConfig.getStartIndex() up to 4 at y = 220 + j*45, so skipped indices
		// leave gaps. Indices 2 and 3 are toggles whose checks mirror soundOn and effectsOn.
		for (int j = UiConfig.getStartIndex(); j < 5; j++) {
			btn = new UiElement(mx, my + j * (40 + 5), 40, 40, this.menuPath + "mitem" + j, null);
			btn.setIndex(j);
			btn.setName("ope");
			btn.setClickable(true);
			/**
			 * 1：应用。 3：声音。 4：音效。 5：退出
			 */
			if (j == 2) {
				btn.setToggle(true);
				btn.setChecked(PlatformController.getSaveData().soundOn);
			} else if (j == 3) {
				btn.setToggle(true);
				btn.setChecked(PlatformController.getSaveData().effectsOn);
			} else {
				btn.setPressEffect(false);
			}

			this.stage.add(btn);
		}

		btn = new UiElement(w - 40 - 10, 350, 40, 40, this.menuPath + "mitem12", null);
		btn.setName("button3");
		btn.setClickable(true);
		btn.setPressEffect(false);
		this.stage.add(btn);

		// The rating button is added only when PlatformController.isPopupOff() is true.
		if (PlatformController.isPopupOff()) {
			btn = new UiElement(w - 40 - 10, 400, 40, 40, this.menuPath + "mitem15", null);
			btn.setName("star");
			btn.setClickable(true);
			btn.setPressEffect(false);
			this.stage.add(btn);
		}

		float w1 = 45;
		UiElement gc = new UiElement(260, 15, w1, w1, null,
				"ui/lang");
		gc.setName("dec");
		gc.setToggle(true);

		// The check is set from the expert state here and set again by updateExpertToggle after
		// initWithHost.
		gc.setChecked(GameModeConfig.isStateExpert(PlatformController.getSaveData()));
		this.stage.add(gc);

		PlatformController.initWithHost(PlatformController.getGameHost());
		updateExpertToggle();

		btn = new UiElement(0, 53, 194, 44, null, "ui/web/cloud0", 502);

		btn.setSolid(false);
		btn.setMode(2);
		this.stage.add(btn);

		btn = new UiElement(0, 153, 182, 42, null, "ui/web/cloud1", 502);

		btn.setSolid(false);
		btn.setMode(0);
		this.stage.add(btn);

		btn = new UiElement(Layout.center(w, 96), 0, 96, 35, UiConfig.getMenuNamePath());
		btn.setFrames(1, 2, false);
		this.stage.add(btn);
	}

	/**
	 * Syncs the check of "dec" element 0 with the saved expert state.
	 */
	public void updateExpertToggle() {
		Level saveDate = PlatformController.getSaveData();
		boolean isExpert = GameModeConfig.isStateExpert(saveDate);
		this.stage.setChecked("dec", 0, isExpert);
	}

	@Override
	public void onShow() {
		this.stage.show();
		// Music settings are applied from the save before a random background track starts.
		MusicController.applySettings(PlatformController.getSaveData());
		MusicController.playRandomBgMusic();
		PlatformController.onPause();
	}

	@Override
	public int onTouch(int xp, int yp) {

		int target = defaultTarget;

		// The corner area flips smoothing on the main activity without consuming the touch, so
		// hitTest still runs.
		if (this.hitArea.a(xp, yp)) {
			this.smoothing = !this.smoothing;
			PlatformController.getMainActivity().setSmoothing(this.smoothing);
		}

		UiElement item = this.stage.hitTest(xp, yp);

		if (item == null)
			return target;

		Level saveDate = PlatformController.getSaveData();

		String type = item.getName();

		if (type.equals("button")) {
			int pos = item.index;
			SoundManager.getInstance().playOnce("start.ogg");
			// Difficulty and button position pick the setter. Mode 0 gives default or mode1, mode
			// 1 gives mode2 or mode3, and mode 2 gives mode4 or mode5; for example, mode 1 with
			// pos 1 calls setMode3. A mode outside 0 to 2 falls through to target.
			if (this.mode == 0) {
				if (pos == 0) {
					GameModeConfig.setModeDefault(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				} else if (pos == 1) {
					GameModeConfig.setMode1(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				}
			} else if (this.mode == 1) {
				if (pos == 0) {
					GameModeConfig.setMode2(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				} else if (pos == 1) {
					GameModeConfig.setMode3(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				}
			} else if (this.mode == 2) {
				if (pos == 0) {
					GameModeConfig.setMode4(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				} else if (pos == 1) {
					GameModeConfig.setMode5(saveDate);
					GameModeConfig.onModeChanged(saveDate);
					return 10;
				}
			}
		} else if (type.equals("ope")) {
			// 1：应用。 3：声音。 4：音效。 5：退出
			SoundManager.getInstance().playOnce("start.ogg");
			int pos = item.index;
			if (pos == 0) {

				PlatformController.showAppList();
			} else if (pos == 1) {

				return 26;
			} else if (pos == 2) {
				// After toggling, the icon's check is reread from the saved flag, so the icon
				// follows the stored state.
				MusicController.toggleSound(saveDate);
				item.setChecked(saveDate.soundOn);
			} else if (pos == 3) {

				MusicController.toggleEffects(saveDate);
				item.setChecked(saveDate.effectsOn);
			} else if (pos == 4) {
				PlatformController.getGameHost().exit();
			}
		} else if (type.equals("radio")) {
			// effectsOn is copied from soundOn first, so both toggles start from the same value.
			saveDate.effectsOn = saveDate.soundOn;

			MusicController.toggleSound(saveDate);
			MusicController.toggleEffects(saveDate);
			item.setChecked(saveDate.soundOn);
		} else if (type.equals("dec")) {
			SoundManager.getInstance().playOnce("start.ogg");
			GameModeConfig.toggleExpert(saveDate);
			updateExpertToggle();
			// load clears and rebuilds the whole stage, so every element reflects the new expert
			// state.
			load();
		} else if (type.equals("button3")) {
			SoundManager.getInstance().playOnce("start.ogg");

			return 24;
		} else if (type.equals("star")) {
			SoundManager.getInstance().playOnce("start.ogg");

			// The rating dialog is offered only while online; otherwise a tip is
			// shown instead.
			if (PlatformController.isOnline())
				Dialogs.confirm(GameTexts.getHintLabel(),
						GameTexts.getReviewPrompt(),
						new RateListener(this));
			else
				Dialogs.alert(GameTexts.getHintLabel(), GameTexts.getNetworkRequiredText());
			return target;
		} else if (type.equalsIgnoreCase("button1")) {
			SoundManager.getInstance().playOnce("start.ogg");
			// 设置的难度
			this.mode++;
			// This cycles the difficulty: 2 + 1 wraps back to 0.
			this.mode %= 3;
			this.stage.setFrame("button1", this.mode);
			// 将难度设置到存档中
			saveDate.difficulty = this.mode;
			// The new difficulty is persisted at once, so the next load restores it.
			saveDate.save();
		}
		return target;
	}

	/**
	 * Opens the market listing for this app's package in a new task with request code 10;
	 * RateListener calls it from the rating dialog.
	 */
	public void openMarketPage() {
		Activity activity = org.loon.framework.android.game.b.f_2.F();

		Uri uri = Uri.parse("market://details?id=" + PlatformController.getMainActivity().getPackageName());
		Intent i = new Intent(Intent.ACTION_VIEW, uri);
		i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivityForResult(i, 10);
	}

	@Override
	public void update(long e) {
		this.stage.update(e);
		// The coin count is written to "money" on every update, after the stage updates.
		this.stage.setText("money", PlatformController.getSaveData().coins + "");
	}

	@Override
	public void dispose() {
		this.stage.clear();
	}
}
