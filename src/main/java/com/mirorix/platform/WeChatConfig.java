/*
 * Holds the WeChat app id that WeChatShare passes both when creating and when registering its API
 * object.
 */
package com.mirorix.platform;

public class WeChatConfig {
	public static final String wechatAppId = "YOUR_WECHAT_APP_ID";
}
