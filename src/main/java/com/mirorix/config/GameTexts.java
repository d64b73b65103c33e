/*
 * Supplies the game's visible strings and language-specific asset paths, chosen by the language
 * field of the save data that PlatformController returns. Ten shared messages sit in three
 * parallel arrays, and each index getter reads a fixed slot from whichever array getTexts picks;
 * the other getters build their text or path inline through isEnglish. Every lookup reads the save
 * data again, so a language change applies on the next call, and PlatformController must already
 * hold a host before any getter runs.
 */
package com.mirorix.config;

import com.mirorix.platform.PlatformController;

public class GameTexts {
	public static final String coinKey = "coin";
	public static int textIndex = 0;
	private static final String langSuffix = "_en";
	/**
	 * The three arrays must keep the same length and order: 0 confirm, 1 hint, 2 cancel, 3 exit, 4
	 * coins short with a task offer, 5 coins short for an item, 6 quit question, 7 free coins used
	 * up for the day, 8 network needed, 9 review request. A new message must go in at the same
	 * index in all three arrays.
	 */
	public static final String[] simplifiedTexts;

	public static final String[] traditionalTexts;

	static{
		simplifiedTexts=new String[]{
				"确认",
				"提示",
				"取消",
				"退出",
				"您当前金币不足！是否做任务免费补充？",
				"您当前金币不足！无法使用该道具！",
				"是否退出游戏？",
				"您今天免费金币已领取完，请明天在来领取！",
				"该操作需要联网！", "亲！帮忙给个好评价！谢谢！" };
		traditionalTexts = new String[] { "確認", "提示", "取消", "退出",
				"您當前金幣不足！是否做任務免費補充？",
				"您當前金幣不足！無法使用該道具！",
				"是否退出遊戲？",
				"您今天免費金幣已領取完，請明天在來領取！",
				"該操作需要聯網！", "親！幫忙給個好評價！謝謝！" };
	}

	public static void setTextIndex(int index) {
		textIndex = index;
	}
	public static String getReviewPrompt() {
		return getTexts()[9];
	}
	public static String getNetworkRequiredText() {
		return getTexts()[8];
	}
	public static String getFreeCoinDoneText() {
		return getTexts()[7];
	}
	// 1 = traditional Chinese, 2 = English, anything else = simplified Chinese
	public static String[] getTexts() {
		String[] result;
		// englishTexts is assigned by its own field initializer after the static block, but both
		// finish during class initialization, before any outside call can reach this switch.
		switch (PlatformController.getSaveData().language) {
		case 1:
			result = traditionalTexts;
			break;
		case 2:
			result = englishTexts;
			break;
		default:
			result = simplifiedTexts;
		}
		return result;
	}
	public static String getNotEnoughPropText() {
		return getTexts()[5];
	}
	public static String getQuitConfirmText() {
		return getTexts()[6];
	}
	public static String getConfirmLabel() {
		return getTexts()[0];
	}
	public static String getHintLabel() {
		return getTexts()[1];
	}
	public static String getCancelLabel() {
		return getTexts()[2];
	}
	public static String getExitLabel() {
		return getTexts()[3];
	}
	public static String getNotEnoughCoinTaskText() {
		return getTexts()[4];
	}
	/**
	 * coinKey is a compile-time constant, so the two coin sentences embed the literal word coin,
	 * e.g. "Your current coin is not enough!...".
	 */
	public static final String[] englishTexts = { "Confirm", "Hint", "Cancel", "Exit",
			"Your current "
					+ coinKey + " is not enough!Do you go to do a task to fix it?",
			"Your current "
					+ coinKey + " is not enough!Unable to use the props!",
			"Whether to quit the game?",
			"You free COINS have to receive today, tomorrow in to pick up, please!",
			"This operation need to connected to the Internet!",
			"Pro!Help to give a good evaluation!Thank you very much!" };

	/**
	 * Only language value 2 counts as English here, so traditional Chinese (1) uses the Chinese
	 * asset paths and the simplified inline texts below.
	 */
	public static boolean isEnglish() {
		return PlatformController.getSaveData().language == 2;
	}
	/**
	 * Each path getter adds _en for English and otherwise returns the base path, e.g.
	 * ui/menu/menutxt_en versus ui/menu/menutxt.
	 */
	public static String getMenuTxtPath() {
		return isEnglish() ? "ui/menu/menutxt_en" : "ui/menu/menutxt";
	}
	public static String getGameTxtPath() {
		return isEnglish() ? "ui/menu/gametxt_en" : "ui/menu/gametxt";
	}
	public static String getNextPath() {
		return isEnglish() ? "ui/menu/next_en" : "ui/menu/next";
	}
	public static String getReplayPath() {
		return isEnglish() ? "ui/menu/replay_en" : "ui/menu/replay";
	}
	public static String getTitle1Path() {
		return isEnglish() ? "ui/menu/title1_en" : "ui/menu/title1";
	}
	public static String getTitle2Path() {
		return isEnglish() ? "ui/menu/title2_en" : "ui/menu/title2";
	}
	/**
	 * The amount is concatenated as a decimal number: getRewardText(30) in English gives
	 * "Congratulations, you get 30 gold!".
	 */
	public static String getRewardText(int coinAmount) {
		return isEnglish() ? "Congratulations, you get " + coinAmount
				+ " gold!" : "恭喜你获得" + coinAmount + "金币奖励!";
	}
	public static String getFailCoinText(int coinAmount) {
		return isEnglish() ? "Failed, deduct " + coinAmount + " gold coin!"
				: "闯关失败，扣除" + coinAmount + "金币！";
	}
	public static String getHelpPath() {
		return isEnglish() ? "ui/map/help_en" : "ui/map/help";
	}
	public static String getSelectNumberText() {
		return isEnglish() ? "Please select a Numbers should be eliminated!"
				: "请先选择一个需要消除的数字!";
	}
	/**
	 * Returns _en in English and an empty string otherwise, so callers can append it to any base
	 * asset name without a branch.
	 */
	public static String getLangSuffix() {
		return isEnglish() ? langSuffix : "";
	}
	public static String getAchievementNotReachedText() {
		return isEnglish() ? "Achievement is not get it!" : "成就未达成!";
	}
	public static String getAchievementGotText(int achievementNo) {
		return isEnglish() ? "You get " + achievementNo + " achievement！"
				: "恭喜您获得" + achievementNo + "成就！";
	}
	public static String getCombinationFormulaText() {
		return isEnglish() ? "Combination formula" : "组合公式";
	}
	public static String getModeLockedText() {
		return isEnglish() ? "This mode is locked！" : "模式未解锁！";
	}
	public static String getRestartQuestionText() {
		return isEnglish() ? "Whether to restart the game?" : "是否重新开始游戏";
	}
}
