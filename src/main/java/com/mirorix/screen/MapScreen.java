/*
 * Shows a paged grid of level slots, three columns by five rows, with two mode buttons, page
 * arrows and a return button, and draws an animated StartEffect after the stage. load builds every
 * element once and ends by calling refreshItems, which relabels and hides slots for the current
 * pageIndex. Touches on the mode buttons or arrows only change the game mode or pageIndex and then
 * call refreshItems again. Slot state comes from PlatformController's save data: LevelRules gives
 * the unlocked level and each level id, and the PlayerStats from GameModeConfig tells which ids
 * carry an achievement.
 */
package com.mirorix.screen;

import com.engine.core.screen.BaseScreen;
import com.engine.core.ui.Stage;
import com.engine.core.ui.UiElement;
import com.engine.core.util.Dialogs;
import com.engine.core.util.Layers;
import com.mirorix.crazyadd.Main;
import com.mirorix.config.GameModeConfig;
import com.mirorix.config.GameTexts;
import com.mirorix.config.LevelRules;
import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;
import com.mirorix.merge.StartEffect;
import com.mirorix.platform.PlatformController;
import com.mirorix.platform.UiConfig;

import org.loon.framework.android.game.b.b.d.i;

import java.util.List;

public class MapScreen extends BaseScreen {

	private String uiPrefix = "ui/map/";

	private Stage stage;

	private StartEffect background;

	/**
	 * Counts update calls so that update can run the item visibility check once every 10 frames.
	 */
	int frameCount = 0;

	/**
	 * Zero-based page of the grid; getLevel adds pageIndex times 15 to each slot number.
	 */
	private int pageIndex = 0;

	private final int columnCount;

	private final int rowCount;

	public MapScreen() {
		this.columnCount = 3;

		this.rowCount = 5;

		// onTouch returns this for every touch except the return button, which gives -1.
		defaultTarget = 24;

		this.stage = new Stage(320, 480);
		this.background = new StartEffect();
	}

	@Override
	public void draw(i g) {
		if (isActive()) {
			// The stage is drawn first and the background second, so the background is painted
			// over the stage.
			this.stage.draw(g);
			this.background.draw(g);
		}
	}

	@Override
	public void load() {

		// The effect is restarted on every load and stopped again in dispose.
		this.background.start();

		this.background.setState(0);

		this.stage.clear();

		this.pageIndex = 0;

		float w = this.stage.getWidth();
		float h = this.stage.getHeight();

		Level saveDate = PlatformController.getSaveData();

		UiElement border = new UiElement(0, 0, w, h, this.uiPrefix + "border");

		this.stage.add(border);

		// The left arrow starts at x -20, so it hangs 20 pixels off the left edge. The second
		// arrow mirrors it at 320 - 80 + 20 = 260. Both arrows share the name "map" and are told
		// apart by index.
		UiElement map_btn = new UiElement(-20, 170, 80, 100, this.uiPrefix + "mbtn", null);

		map_btn.setName("map");
		map_btn.setIndex(0);
		map_btn.setPressEffect(false);
		map_btn.setClickable(true);

		this.stage.add(map_btn);

		map_btn = new UiElement(w - map_btn.width + 20, map_btn.y, map_btn.width, map_btn.height, this.uiPrefix + "mbtn1",
				null);
		map_btn.setName("map");
		map_btn.setIndex(1);
		map_btn.setPressEffect(false);
		map_btn.setClickable(true);

		this.stage.add(map_btn);

		UiElement her_btn = new UiElement(3, 75, 45, 30, "ui/map/return", null);
		her_btn.setClickable(true);
		her_btn.setPressEffect(false);

		her_btn.setName("return");
		this.stage.add(her_btn);

		// This centres two 112-wide buttons with a 10-pixel gap: (320 - 234) / 2 = 43, and the
		// second button starts at 43 + 122 = 165.
		float x = (w - 224 - 10) / 2;

		UiElement btn_btn = new UiElement(x, 10, 112, 40, "ui/map/btn", GameTexts.getGameTxtPath());
		btn_btn.setName("button");
		btn_btn.setFrames(0, 5, false);
		btn_btn.setIndex(0);
		// Button 0 starts checked to match setModeDefault, which is applied at the end of load.
		btn_btn.setChecked(true);
		btn_btn.setClickable(true);
		this.stage.add(btn_btn);
		
		btn_btn = new UiElement(x + 112+10, 10, 112, 40, "ui/map/btn", GameTexts.getGameTxtPath());

		btn_btn.setName("button");
		btn_btn.setFrames(1, 5, false);
		btn_btn.setIndex(1);
		btn_btn.setClickable(true);

		this.stage.add(btn_btn);

		// Even spacing of the level grid inside the border
		float space = (w - 80 - 70 * this.columnCount) / (this.columnCount + 1);
		
		// On a 320x480 stage, space = (320-80-210)/4 = 7.5 and space1 = (480-80-50-250)/6 ≈ 16.7.
		// Columns therefore start at x 47.5, 125 and 202.5, and rows at y ≈ 96.7 up to 363.3.
		float space1 = (h - 80 - 50 - 50 * this.rowCount) / (this.rowCount + 1);

		float sx = 40;
		float sy = 80;

		for (int i = 0; i < this.columnCount; i++) {
			for (int j = 0; j < this.rowCount; j++) {
				// Slots are numbered row by row, so i=2, j=1 gives 5. The button, number box and
				// lock of a slot all carry this index, which lets setHidden by name and index
				// reach one slot.
				int index = i + j * this.columnCount;
				// The layer drops by 4 per slot, so each slot's three elements share a layer
				// distinct from every other slot.
				int mapPos = Layers.base * 2 - index * 4;
				float x1 = sx + space + i * (70 + space);
				float y1 = sy + space1 + j * (50 + space1);

				btn_btn = new UiElement(x1, y1, 70, 50, this.uiPrefix + "tbtn", null);

				btn_btn.setName("button1");
				btn_btn.setPressEffect(false);

				btn_btn.setIndex(index);

				btn_btn.setClickable(true);
				btn_btn.layer = mapPos;
				
				this.stage.add(btn_btn);

				int wNum = 12;
				int hNum = 14;

				// Placed at x1 + 35 - 8, it starts showing "0"; refreshItems replaces the text
				// with the level id.
				UiElement numBox = new UiElement(x1 + 70 / 2 - 8, y1 + 18, wNum, hNum, "ui/num1", 300);

				numBox.setName("input");
				numBox.setIndex(index);
				numBox.setLabel("0", 1);
				numBox.setMode(1);
				numBox.setClickable(true);
				numBox.layer = mapPos;
				
				this.stage.add(numBox);
				

				UiElement lock = new UiElement(btn_btn.x, btn_btn.y, 70, 50, "ui/web/lock");

				lock.setName("lock");
				lock.setIndex(index);
				lock.setClickable(true);
				
				lock.layer = mapPos;
				this.stage.add(lock);
			}
		}

		btn_btn = new UiElement(94, 425, 130, 30, null, UiConfig.getMenuNamePath());
		btn_btn.setFrames(1, 2, false);
		btn_btn.setName("home");
		this.stage.add(btn_btn);

		// This runs after all elements exist, so refreshItems can find them; the page comes from
		// the saved currentLevel.
		this.pageIndex = getCurrentPage();

		// The mode is reset to the default on every load, before refreshItems reads level ids
		// under it.
		GameModeConfig.setModeDefault(saveDate);
		GameModeConfig.onModeChanged(saveDate);

		refreshItems();
	}

	/**
	 * Integer division by the page size of 15, so a currentLevel of 31 gives page 2.
	 */
	public int getCurrentPage() {
		Level saveDate = PlatformController.getSaveData();
		int m = saveDate.currentLevel;
		return m / getPageSize();
	}

	public int getPageCount() {
		int maxLimit = GameModeConfig.getMaxLimit(PlatformController.getSaveData());
		// This is ceiling division: a limit of 40 gives 2 + 1 = 3 pages, 30 gives 2, and 0 gives
		// 0.
		return maxLimit / getPageSize() + (maxLimit % getPageSize() == 0 ? 0 : 1);
	}

	public int getPageSize() {
		return this.columnCount * this.rowCount;
	}

	public boolean isLevelLocked(int level) {
		// A level equal to the unlocked level counts as open; only higher levels are locked.
		return level > LevelRules.getUnlockedLevel(PlatformController.getSaveData());
	}

	public boolean isSlotLocked(int i) {
		Level saveDate = PlatformController.getSaveData();
		// Locking here depends on the achievement for the slot's level id, not on the unlocked
		// level.
		return !GameModeConfig.loadSaveData(saveDate).hasAchievement(LevelRules.getLevelId(saveDate, getLevel(i)));
	}

	public int getLevel(int i) {
		// Levels are 1-based: on page 1, slot 5 is 15 + 5 + 1 = 21.
		return this.pageIndex * getPageSize() + i + 1;
	}

	public void refreshItems() {
		Level saveDate = PlatformController.getSaveData();

		// The "input" boxes drive the loop, and each one's index names the slot to update.
		List<UiElement> items = this.stage.findAll("input");

		int boxLevel = LevelRules.getUnlockedLevel(saveDate);
		PlayerStats user = GameModeConfig.loadSaveData(saveDate);

		for (int i = 0; items != null && i < items.size(); i++) {
			UiElement box = items.get(i);
			int bpos = box.index;

			int level = getLevel(bpos);

			int boxLevel1 = LevelRules.getLevelId(saveDate, level);

			int lock = user.hasAchievement(boxLevel1) ? 0 : 1;
			box.setText(boxLevel1 + "");

			// There are three outcomes. A level above the unlocked level hides the button, the
			// number and the lock. An open level without the achievement shows the button and lock
			// but hides the number. An open level with the achievement shows the button and number
			// and hides the lock.
			this.stage.setHidden("lock", bpos, lock == 0);

			boolean notRend = level > boxLevel;
			this.stage.setHidden("button1", bpos, notRend);
			this.stage.setHidden("input", bpos, notRend);
			if (lock != 0)
				this.stage.setHidden("input", bpos, true);
			if (notRend)
				this.stage.setHidden("lock", bpos, true);
		}

		this.stage.setHidden("tag2", 0, false);
		this.stage.setHidden("tag2", 2, false);
		// Both tag2 entries are unhidden first, and then the end of the range hides one. With a
		// single page the first branch wins, so only index 2 is hidden.
		if (this.pageIndex >= getPageCount() - 1) {
			this.stage.setHidden("tag2", 2, true);
		} else if (this.pageIndex <= 0) {
			this.pageIndex = 0;
			this.stage.setHidden("tag2", 0, true);
		}
	}

	@Override
	public void onShow() {
		this.stage.show();
	}

	@Override
	public int onTouch(int xp, int yp) {

		int target = defaultTarget;

		UiElement item = this.stage.hitTest(xp, yp);

		Level saveDate = PlatformController.getSaveData();

		if (item == null)
			return target;
		// Any hit first dismisses the "panel" element, before the name is checked.
		this.stage.dismiss("panel");
		if (item.getName().equals("button")) {
			SoundManager.getInstance().playOnce("start.ogg");

			if (item.index == 0) {
				GameModeConfig.setModeDefault(saveDate);
				GameModeConfig.onModeChanged(saveDate);
			} else {
				GameModeConfig.setMode1(saveDate);
				GameModeConfig.onModeChanged(saveDate);
			}

			// Changing mode changes the level ids, so the grid returns to page 0 and button checks
			// become exclusive.
			this.pageIndex = 0;

			this.stage.checkOnly("button", item.index);

			refreshItems();

		} else if (item.getName().equals("button1")) {
			SoundManager.getInstance().playOnce("start.ogg");

			// A slot without its achievement gets only the hint alert, not the level information.
			if (isSlotLocked(item.index)) {
				Dialogs.alert(GameTexts.getHintLabel(), GameTexts.getAchievementNotReachedText());
				return target;
			}

			String line = LevelRules.getLevelInfo(saveDate, getLevel(item.index));
			Dialogs.alert(GameTexts.getHintLabel(), GameTexts.getCombinationFormulaText() + ":" + line);
			return target;
		} else if (item.getName().equals("map")) {
			SoundManager.getInstance().playOnce("start.ogg");

			// Index 0 is the left arrow and stops at page 0. Index 1 advances up to the last page,
			// getPageCount() - 1.
			if (item.index == 0) {
				if (this.pageIndex > 0)
					this.pageIndex -= 1;
			} else {
				if (this.pageIndex < getPageCount() - 1)
					this.pageIndex += 1;
			}
			refreshItems();
		} else if (item.getName().equals("return")) {
			SoundManager.getInstance().playOnce("start.ogg");

			return -1;
		} else if (item.getName().equals("item")) {
			SoundManager.getInstance().playOnce("start.ogg");
		}
		return target;
	}

	@Override
	public void update(long count) {

		// This runs when frameCount is 0, 10, 20 and so on, syncing item 1's visibility with
		// Main.itemVisible.
		if (this.frameCount % 10 == 0) {
			this.stage.setHidden("item", 1, !Main.itemVisible);
		}
		this.stage.update(count);

		this.frameCount += 1;

		this.background.update(count);
	}

	@Override
	public void dispose() {
		this.stage.clear();
		this.background.stop();
	}
}
