/*
 * Holds everything saved across runs and is written whole by Java serialization. load reads it
 * from level.dat in the app's files folder, or starts from the defaults when that file is missing
 * or unreadable. save writes it back to the same file. The per-mode values live in a string-keyed
 * map, and its entries must be serializable too.
 */
package com.mirorix.merge.model;

import android.content.Context;

import com.b.a.f.r;
import com.mirorix.config.GameModeConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * The save: settings, coins, the chosen mode and a store of per-mode values, written whole to a
 * private file.
 */
public class Level implements Serializable {
    /**
     * Kept fixed so that files written earlier still deserialize while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    private static final String FILE_NAME = "level.dat";

    public boolean soundOn = true;
    public boolean effectsOn = true;
    public boolean thirdOptionEnabled = true;
    public boolean adsEnabled = false;
    public boolean bannerShown = false;
    // 0 = simplified Chinese, 1 = traditional Chinese, 2 = English
    public int language = languageOf(Locale.getDefault());
    public int difficulty = 0;
    public int mode = 0;
    public int state = 0;
    public int coins = 100;
    public int currentLevel = 0;
    public int stageIndex = 0;
    public int levelNumber = 0;
    public int[][] grid;
    public String userTag = today();
    public String boardKey = ",";
    private final HashMap<String, Object> store = new HashMap<String, Object>();
    /**
     * Marked transient, so it is not saved. load sets it after reading and save writes to it, so
     * only a Level obtained from load can be saved.
     */
    private transient File file;

    public static Level load(Context context) {
        File file = new File(context.getFilesDir(), FILE_NAME);
        Level level = null;
        if(file.exists()) {
            // A failed read leaves level null, so the code falls through to a fresh Level with
            // default values.
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
                level = (Level)in.readObject();
            } catch (IOException | ClassNotFoundException e) {
                r.c("load error " + e);
            }
        }
        if(level == null) {
            level = new Level();
        }
        level.file = file;
        return level;
    }

    /**
     * Shares the object's lock with the store methods, so a write never runs while one of them is
     * changing the map.
     */
    public synchronized void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(this.file))) {
            out.writeObject(this);
        } catch (IOException e) {
            r.c("save error " + e);
        }
    }

    // A new day gives a new tag, so the per-day counters keyed by it start again.
    public void sync() {
        this.userTag = today();
    }

    public boolean isEatMode() {
        return GameModeConfig.isEatMode(this);
    }

    public void addCoins(int amount) {
        this.coins += amount;
    }

    public synchronized void putString(String key, String value) {
        this.store.put(key, value);
    }

    // A missing key gives 0.
    public synchronized int getIntValue(String key) {
        Object value = this.store.get(key);
        // The value's text is parsed, so putString("k", "12") reads back as 12, and non-numeric
        // text throws NumberFormatException.
        return value == null ? 0 : Integer.parseInt(value.toString());
    }

    public synchronized Object getObject(String key) {
        return this.store.get(key);
    }

    public synchronized void putObject(String key, Object value) {
        this.store.put(key, value);
    }

    private static String today() {
        // Locale.US keeps the eight digits of year, month and day in ASCII whatever the device
        // locale.
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    private static int languageOf(Locale locale) {
        // Any language other than Chinese gives 2. Chinese with country TW or HK gives 1, and any
        // other Chinese locale, such as zh_CN, gives 0.
        if(!"zh".equals(locale.getLanguage())) {
            return 2;
        }
        String country = locale.getCountry();
        return "TW".equals(country) || "HK".equals(country) ? 1 : 0;
    }
}
