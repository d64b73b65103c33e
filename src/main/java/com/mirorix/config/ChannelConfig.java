/*
 * Holds distribution-channel name constants and static checks that compare them with
 * CHANNEL_CURRENT, plus a fixed popup name and a string-to-flag parser.
 */
package com.mirorix.config;

public class ChannelConfig {

    public static final String CHANNEL_BD = "bd";
    public static final String CHANNEL_SA1 = "sa1";
    public static final String CHANNEL_XIAOMI = "xiaomi1";
    public static final String CHANNEL_DEFAULT = "default";
    public static final String CHANNEL_GO = "go";
    public static final String SIGNATURE_HASH = "YOUR_APP_KEY";
    /**
     * A compile-time constant set to sa1, so isSa1Channel and isSa1ChannelActive return true and
     * isNotCurrentSa1 returns false.
     */
    public static final String CHANNEL_CURRENT = CHANNEL_SA1;

    public static boolean isNotCurrentSa1() {
        return !CHANNEL_SA1.equals(CHANNEL_CURRENT);
    }

    public static boolean isSa1OrXiaomi() {
        return CHANNEL_SA1.equals(CHANNEL_CURRENT) || CHANNEL_SA1.equals(CHANNEL_XIAOMI);
    }

    public static boolean isSa1Channel() {
        return CHANNEL_SA1.equals(CHANNEL_CURRENT);
    }

    public static String getPopupName() {
        return "pop_sa1";
    }

    /**
     * Only "1" yields true; null, "0", "true" and any other text yield false.
     */
    public static boolean parseBoolFlag(String value) {
        return value != null && value.equalsIgnoreCase("1");
    }

    public static boolean isSa1ChannelActive() {
        return CHANNEL_SA1.equals(CHANNEL_CURRENT);
    }
}
