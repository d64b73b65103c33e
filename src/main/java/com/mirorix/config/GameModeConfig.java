/*
 * Reads and changes the mode and difficulty-state fields of a Level and builds per-mode storage
 * keys by appending the mode number to fixed prefixes. Progress is stored through the Level's
 * putString and getIntValue methods. Every mode setter assigns the field and then calls the
 * onModeChanged hook, which is empty here. MODE_TABLE describes only the first three modes, so
 * table lookups are valid for modes 0 to 2. PlayerStats are read and written as a whole object
 * under PlayerStats.key(level).
 */
package com.mirorix.config;

import com.mirorix.merge.model.Level;
import com.mirorix.merge.model.PlayerStats;

public class GameModeConfig {
    public static final int MODE_CHAIN = 0;
    public static final int MODE_CHAIN_HARD = 1;
    public static final int MODE_MERGE = 2;
    public static final int MODE_MERGE_HARD = 3;
    public static final int MODE_EAT = 4;
    public static final int MODE_EAT_HARD = 5;

    public static final int STATE_COUNT = 3;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_HARD = 1;
    public static final int STATE_EXPERT = 2;

    /**
     * Lies outside the 0 to 5 mode range, so a completed level no longer matches any of the mode
     * checks.
     */
    public static final int MODE_COMPLETED = 9;

    private static final String PREFIX_LEVEL = "levmode_";
    private static final String PREFIX_MAX = "maxmode_";
    private static final String PREFIX_INC = "incmode_";
    private static final String PREFIX_GAME = "gamemode_";

    private static final int MAX_COUNT_VALUE = 99;

    /**
     * Rows are indexed by mode. Column 0 is the mode id, column 1 the enabled flag where 1 means
     * enabled, column 3 a gate where 0 means always available, and column 4 the progress
     * threshold.
     */
    private static final int[][] MODE_TABLE = new int[][]{
            {MODE_CHAIN, 0, -1, 1, 0, MAX_COUNT_VALUE, 40},
            {MODE_CHAIN_HARD, 0, -1, 0, 30, MAX_COUNT_VALUE, 40},
            {MODE_MERGE, 1, 0, 0, 10, MAX_COUNT_VALUE, 40},
    };

    public static boolean isCompleted(Level level) {
        return level.mode == MODE_COMPLETED;
    }
    public static void markCompleted(Level level) {
        level.mode = MODE_COMPLETED;
    }
    public static boolean isStateExpert(Level level) {
        return level.state == STATE_EXPERT;
    }
    public static boolean isStateNormal(Level level) {
        return level.state == STATE_NORMAL;
    }

    public static boolean isStateHard(Level level) {
        return level.state == STATE_HARD;
    }

    /**
     * Expert goes back to normal; normal and hard both jump to expert.
     */
    public static void toggleExpert(Level level) {
        if(isStateExpert(level)) {
            level.state = STATE_NORMAL;
        } else {
            level.state = STATE_EXPERT;
        }
    }

    /**
     * Normal goes to hard; hard and expert both fall back to normal, so toggleHard on an expert
     * level clears expert.
     */
    public static void toggleHard(Level level) {
        if(isStateNormal(level)) {
            level.state = STATE_HARD;
        } else {
            level.state = STATE_NORMAL;
        }
    }
    public static String getGameModeKey(int mode) {
        return PREFIX_GAME + mode;
    }

    public static boolean isModeEnabled(int mode) {
        return MODE_TABLE[mode][1] == 1;
    }

    public static int getModeThreshold(int mode) {
        return MODE_TABLE[mode][4];
    }

    /**
     * For MODE_CHAIN the gate is 1 and the threshold 0, so any progress of 0 or more passes;
     * MODE_CHAIN_HARD and MODE_MERGE have gate 0 and pass regardless of progress.
     */
    public static boolean isModeAvailable(int mode, int progress) {
        return MODE_TABLE[mode][3] == 0 || MODE_TABLE[mode][4] <= progress;
    }
    public static boolean isModeDefault(Level level) {
        return level.mode == MODE_CHAIN;
    }
    public static boolean isMode1(Level level) {
        return level.mode == MODE_CHAIN_HARD;
    }
    public static boolean isMode3(Level level) {
        return level.mode == MODE_MERGE_HARD;
    }
    public static boolean isMergeMode(Level level) {
        // True for MODE_MERGE or MODE_MERGE_HARD.
        return isMode2(level) || isMode3(level);
    }
    public static boolean isMode2(Level level) {
        return level.mode == MODE_MERGE;
    }

    public static void setModeDefault(Level level) {
        level.mode = MODE_CHAIN;
        onModeChanged(level);
    }

    public static void setMode1(Level level) {
        level.mode = MODE_CHAIN_HARD;
        onModeChanged(level);
    }

    public static void setMode3(Level level) {
        level.mode = MODE_MERGE_HARD;
        onModeChanged(level);
    }

    public static void setMode2(Level level) {
        level.mode = MODE_MERGE;
        onModeChanged(level);
    }

    public static boolean isEatMode(Level level) {
        return isMode4(level) || isMode5(level);
    }
    public static boolean isMode4(Level level) {
        return level.mode == MODE_EAT;
    }
    public static boolean isMode5(Level level) {
        return level.mode == MODE_EAT_HARD;
    }
    public static void setMode5(Level level) {
        level.mode = MODE_EAT_HARD;
        onModeChanged(level);
    }
    public static void setMode4(Level level) {
        level.mode = MODE_EAT;
        onModeChanged(level);
    }
    /**
     * Mode 2 gives "levmode_2"; getMaxKey and getIncKey follow the same pattern with their own
     * prefixes.
     */
    public static String getLevelKey(Level level) {
        return PREFIX_LEVEL + level.mode;
    }

    // 保存关卡进度
    public static void saveModeData(Level level) {
        // Both values are stored as strings: stageIndex under the levmode_ key, and levelNumber
        // under the maxmode_ key that getTotalMaxCount later reads.
        level.putString(getLevelKey(level), String.valueOf(level.stageIndex));
        level.putString(getMaxKey(level), String.valueOf(level.levelNumber));
    }

    public static String getMaxKey(Level level) {
        return PREFIX_MAX + level.mode;
    }

    public static String getIncKey(Level level) {
        return PREFIX_INC + level.mode;
    }
    public static int getIncValue(Level level) {
        return level.getIntValue(getIncKey(level));
    }
    public static String concatKey(String key, int i) {
        return key + i;
    }

    /**
     * Stored as a string under the incmode_ key of the current mode and read back by getIncValue.
     */
    public static void setIncValue(Level level, int value) {
        saveIncValue(level, getIncKey(level), value);
    }

    public static void saveIncValue(Level level, String key, int value) {
        level.putString(getIncKey(level), String.valueOf(value));
    }
    /**
     * Zero and negatives become 1, for example -3 returns 1; larger values pass through unchanged.
     */
    public static int clampMin1(int value) {
        if(value < 1) {
            value = 1;
        }
        return value;
    }
    public static int getDefaultCount(Level level) {
        return 1;
    }
    /**
     * Sums the maxmode_ values of modes 0, 1 and 2, taken from MODE_TABLE column 0, and caps each
     * at 99 before adding, so the total never exceeds 297. For example, stored values 120, 5 and 0
     * give 99 + 5 + 0 = 104.
     */
    public static int getTotalMaxCount(Level level) {
        int maxCount = 0;
        for(int i = 0; i < 3; i++) {
            int count = level.getIntValue(concatKey(PREFIX_MAX, MODE_TABLE[i][0]));
            if(count > MAX_COUNT_VALUE) {
                count = MAX_COUNT_VALUE;
            }
            maxCount += count;
        }
        return maxCount;
    }

    public static void onModeSelected(int mode) {
    }

    public static int getMaxLimit(Level level) {
        return 999;
    }

    public static PlayerStats loadSaveData(Level level) {
        // Falls back to a new PlayerStats when nothing is stored under the key; saveData writes to
        // the same key, so a loaded object can be changed and passed back.
        PlayerStats stats = (PlayerStats) level.getObject(PlayerStats.key(level));
        if(stats == null) {
            stats = new PlayerStats();
        }
        return stats;
    }

    public static void saveData(Level level, PlayerStats stats) {
        level.putObject(PlayerStats.key(level), stats);
    }

    public static void onModeChanged(Level level) {
    }
}
