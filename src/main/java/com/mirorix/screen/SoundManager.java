/*
 * A single lazily created, synchronized instance plays all the sounds. playOnce builds a pool of
 * at most four streams on first use and loads each effect file only once, caching its id by name.
 * playMusic replaces any playing track with a new looping MediaPlayer. The enable switches gate
 * new playback, and release drops the pool and its ids so that the next effect builds a fresh
 * pool.
 */
package com.mirorix.screen;

import android.content.res.AssetFileDescriptor;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.b.a.f.r;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.loon.framework.android.game.b.f_2;

/**
 * Plays the assets under sound/: effects through a SoundPool, music looping through a MediaPlayer.
 */
public class SoundManager {

	private static final String SOUND_PATH = "sound/";

	private static SoundManager instance;

	private SoundPool pool;
	private final Map<String, Integer> effects = new HashMap<String, Integer>();
	MediaPlayer music;
	private boolean musicEnabled = true;
	private boolean effectEnabled = true;

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	public synchronized void playOnce(String name) {
		if (!effectEnabled) {
			return;
		}
		if (pool == null) {
			pool = new SoundPool.Builder().setMaxStreams(4).setAudioAttributes(new AudioAttributes.Builder()
					.setUsage(AudioAttributes.USAGE_GAME).build()).build();
		}
		Integer id = effects.get(name);
		if (id == null) {
			// The descriptor is closed once load has it. When opening fails, the effect is skipped
			// and no id is cached, so the next call tries again.
			try (AssetFileDescriptor fd = openSound(name)) {
				id = pool.load(fd, 1);
			} catch (IOException e) {
				r.c("sound " + name + " " + e);
				return;
			}
			effects.put(name, id);
		}
		pool.play(id, 1, 1, 1, 0, 1);
	}

	public void playComboSound(int index) {
		// Index 3 plays "combo3.ogg".
		playOnce("combo" + index + ".ogg");
	}

	public synchronized void playMusic(String name) {
		if (!musicEnabled) {
			return;
		}
		// Stopping first releases the old player, so at most one track plays at a time.
		stopMusic();
		try (AssetFileDescriptor fd = openSound(name)) {
			music = new MediaPlayer();
			music.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			music.setLooping(true);
			music.prepare();
			music.start();
		} catch (IOException e) {
			r.c("music " + name + " " + e);
		}
	}

	public synchronized void setMusicEnabled(boolean enabled) {
		musicEnabled = enabled;
		if (!enabled) {
			stopMusic();
		}
	}

	public synchronized void setEffectEnabled(boolean enabled) {
		effectEnabled = enabled;
	}

	public synchronized void pauseAll() {
		if (music != null && music.isPlaying()) {
			music.pause();
		}
		if (pool != null) {
			pool.autoPause();
		}
	}

	public synchronized void release() {
		stopMusic();
		if (pool != null) {
			pool.release();
			pool = null;
			// The ids belong to the released pool, so they are cleared along with it.
			effects.clear();
		}
	}

	private void stopMusic() {
		if (music != null) {
			music.release();
			music = null;
		}
	}

	private static AssetFileDescriptor openSound(String name) throws IOException {
		return f_2.F().getAssets().openFd(SOUND_PATH + name);
	}
}
