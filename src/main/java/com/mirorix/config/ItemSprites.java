/*
 * Builds frame-numbered sprite paths under sprite/other/ for coin, water and ku animations.
 */
package com.mirorix.config;

public class ItemSprites {
    private static final String SPRITE_OTHER_PATH = "sprite/other/";
    public static int getCoinFrameCount() {
        return 5;
    }
    public static int getWaterFrameCount() {
        return 11;
    }
    public static int getKuFrameCount() {
        return 8;
    }
    public static String getCoinPath(int frameIndex) {
        // Wraps modulo 5, so frame 7 gives coin2.
        return SPRITE_OTHER_PATH + "coin" + frameIndex % getCoinFrameCount();
    }
    public static String getWaterPath(int frameIndex) {
        // Counts down without wrapping: frame 0 gives water_11 and frame 11 gives water_0.
        return SPRITE_OTHER_PATH + "water_" + (getWaterFrameCount() - frameIndex);
    }
    public static String getKuPath(int i) {
        return SPRITE_OTHER_PATH + "ku" + i % (getKuFrameCount() + 4);
    }
}
