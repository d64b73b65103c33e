// Stand-in for the WeChat SDK: sharing hands the message text to Android's share chooser.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

public class WXAPIFactory {

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			// Ignores scene; always true, though WeChat's SDK can return false.
			public boolean sendReq(SendMessageToWX.Req req) {
				Intent send = new Intent(Intent.ACTION_SEND);
				send.setType("text/plain");
				send.putExtra(Intent.EXTRA_TEXT, req.message.mediaObject.text);
				context.startActivity(Intent.createChooser(send, null));
				return true;
			}
		};
	}
}
