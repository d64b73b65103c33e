/*
 * Answers the numbers map's questions from one mode's stats: the highest unlocked number is that
 * mode's best score, a number's id is the number itself, and its text is a chain of the form a, b,
 * a+b and so on whose terms add up to the number.
 */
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
        // Lengths are tried from 3 upward and, for each length, first and then second from 1
        // upward, so the first hit is the shortest chain with the smallest first term. Each loop
        // stops once the smallest chain it can still build passes the number. For 6, the chain
        // 1,1,2 adds to 4 and then 1,2,3 adds to 6, giving "1+2+3=6". For 5 every chain passes it,
        // so "5" comes back, as does every number under 4.
        for(int length = 3; total(chain(1, 1, length)) <= number; ++length) {
            for(int first = 1; total(chain(first, 1, length)) <= number; ++first) {
                for(int second = 1; total(chain(first, second, length)) <= number; ++second) {
                    int[] terms = chain(first, second, length);
                    if(total(terms) == number) {
                        StringBuilder text = new StringBuilder().append(terms[0]);
                        for(int i = 1; i < length; ++i) {
                            text.append('+').append(terms[i]);
                        }
                        return text.append('=').append(number).toString();
                    }
                }
            }
        }
        return String.valueOf(number);
    }

    /**
     * Needs a length of at least 2, and only lengths from 3 come in here.
     */
    private static int[] chain(int first, int second, int length) {
        int[] terms = new int[length];
        terms[0] = first;
        terms[1] = second;
        for(int i = 2; i < length; ++i) {
            terms[i] = terms[i - 2] + terms[i - 1];
        }
        return terms;
    }

    private static int total(int[] terms) {
        int total = 0;
        for(int term : terms) {
            total += term;
        }
        return total;
    }
}
