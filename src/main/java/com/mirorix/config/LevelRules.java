package com.mirorix.config;

import com.mirorix.merge.model.Level;

/**
 * The numbers map: the numbers up to the mode's best score, each with a chain that makes it.
 */
public class LevelRules {
    public static int getUnlockedLevel(Level level) {
        return GameModeConfig.loadSaveData(level).getBestScore();
    }

    public static int getLevelId(Level level, int number) {
        return number;
    }

    /**
     * The shortest chain whose total is the number, where each number from the third on is the sum
     * of the two before it, written like 1+2+3=6. A number no chain makes is returned alone.
     */
    public static String getLevelInfo(Level level, int number) {
        for(int length = 3; chainTotal(1, 1, length) <= number; ++length) {
            for(int first = 1; chainTotal(first, 1, length) <= number; ++first) {
                for(int second = 1; chainTotal(first, second, length) <= number; ++second) {
                    if(chainTotal(first, second, length) == number) {
                        return formula(first, second, length) + "=" + number;
                    }
                }
            }
        }
        return String.valueOf(number);
    }

    private static int chainTotal(int first, int second, int length) {
        int total = first + second;
        for(int i = 2; i < length; ++i) {
            int next = first + second;
            total += next;
            first = second;
            second = next;
        }
        return total;
    }

    private static String formula(int first, int second, int length) {
        StringBuilder text = new StringBuilder().append(first).append('+').append(second);
        for(int i = 2; i < length; ++i) {
            int next = first + second;
            text.append('+').append(next);
            first = second;
            second = next;
        }
        return text.toString();
    }
}
