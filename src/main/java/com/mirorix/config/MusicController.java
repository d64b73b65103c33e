/*
 * Pushes the Level's music and effect switches to the shared SoundManager; each toggle flips a
 * flag, applies it and returns the new value.
 */
package com.mirorix.config;

import com.engine.core.util.Tools;
import com.mirorix.screen.SoundManager;
import com.mirorix.merge.model.Level;

public class MusicController {
    public static void applySettings(Level level) {
        SoundManager.getInstance().setMusicEnabled(level.soundOn);
        SoundManager.getInstance().setEffectEnabled(level.effectsOn);
    }
    public static boolean toggleSound(Level level) {
        level.soundOn = !level.soundOn;
        SoundManager.getInstance().setMusicEnabled(level.soundOn);
        // Turning music on starts a random background track; turning it off pauses all playback.
        if(level.soundOn) {
            playRandomBgMusic();
        } else {
            SoundManager.getInstance().pauseAll();
        }
        return level.soundOn;
    }
    public static void playMusic(String name) {
        SoundManager.getInstance().pauseAll();
        // Pauses playback and waits through Tools.sleep(500) before starting the named track.
        Tools.sleep(500);
        SoundManager.getInstance().playMusic(name);
    }
    public static void playRandomBgMusic() {
        // Each branch makes its own Tools.chance(40) draw: bg_map0 is tried first, then bg_map2,
        // with bg_map1 as the fallback.
        if(Tools.chance(40)) {
            playMusic("bg_map0.ogg");
        } else if(Tools.chance(40)) {
            playMusic("bg_map2.ogg");
        } else {
            playMusic("bg_map1.ogg");
        }
    }
    public static boolean toggleEffects(Level level) {
        level.effectsOn = !level.effectsOn;
        SoundManager.getInstance().setEffectEnabled(level.effectsOn);
        return level.effectsOn;
    }
}
