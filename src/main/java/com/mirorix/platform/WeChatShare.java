/*
 * Sends plain-text shares to WeChat and pays a once-per-day coin bonus for them. registerWeChat,
 * called from PlatformController.initWithHost, creates the API object that shareText depends on;
 * if registration failed, the send in shareText throws and the error is only logged. The bonus is
 * counted in the save data under a separate dayshare_ key, independent of the day_ counter used by
 * the ad and daily rewards.
 */
package com.mirorix.platform;

import com.gamekit.core.util.LogUtils;
import com.mirorix.config.GameTexts;
import com.mirorix.merge.model.Level;
import com.mirorix.screen.SoundManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.loon.framework.android.game.b.f_2;

public class WeChatShare {
	private static IWXAPI wxApi;

	public static void registerWeChat() {
		try {
			wxApi = WXAPIFactory.createWXAPI(f_2.F(), WeChatConfig.wechatAppId, false);
			wxApi.registerApp(WeChatConfig.wechatAppId);
		} catch (Exception e) {
			LogUtils.debug("init error " + e.toString());
		}
	}
	public static void shareText(String text) {
		try {
			PlatformController.getGameHost().setBusy(true);
			WXTextObject textObject = new WXTextObject();
			textObject.text = text;
			WXMediaMessage message = new WXMediaMessage();
			message.mediaObject = textObject;
			message.description = text;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			req.transaction = buildTransactionId("text");
			req.message = message;
			// Scene 0 is the WeChat SDK value for sending to a chat session rather than to the
			// timeline.
			req.scene = 0;
			// The reward follows sendReq returning true within this call; no WeChat response
			// callback is consulted here. When offline, a notice is shown instead of coins.
			if (wxApi.sendReq(req)) {
				if (PlatformController.isOnline())
					grantShareCoins();
				else
					PlatformController.getGameHost().showMessage("联网状态下分享才能获得金币！");
			}
		} catch (Exception e) {
			LogUtils.debug("sendWxMsg error " + e.toString());
		}
		// Outside the try, so the busy flag clears even when building or sending the message
		// throws.
		PlatformController.getGameHost().setBusy(false);
	}
	private static String buildTransactionId(String prefix) {
		// Appends the current millisecond clock to the prefix, so ids differ unless two are built
		// in the same millisecond.
		return prefix == null ? String.valueOf(System.currentTimeMillis())
				: prefix + System.currentTimeMillis();
	}

	// Sharing pays 40 coins once per day
	public static void grantShareCoins() {
		try {
			Level data = PlatformController.getSaveData();
			String key = "dayshare_" + data.userTag;
			int count = data.getIntValue(key);
			// The limit is one: the first share stores 1 and pays 40, and later calls see 1 and do
			// nothing, with no message.
			if (count < 1) {
				data.addCoins(40);
				count++;
				data.putString(key, String.valueOf(count));
				data.save();
				PlatformController.getGameHost().showMessage(GameTexts.getRewardText(40));
				SoundManager.getInstance().playOnce("coin.ogg");
			}
		} catch (Exception ignored) {
		}
	}
}
