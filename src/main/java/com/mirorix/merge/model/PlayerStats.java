/*
 * Keeps one mode's stats, and key builds that mode's store key from Level.mode, so mode 2 gives
 * "stats_2". Best score and highest number only ever rise. The board state holds the unfinished
 * game as a string and is empty by default. The achievement set ignores a total that is added
 * twice.
 */
package com.mirorix.merge.model;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

/**
 * One mode's stats: best score, highest number, the unfinished game and the chain totals reached.
 */
public class PlayerStats implements Serializable {
    /**
     * Kept fixed so that saved stats stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int bestScore = 0;
    private int highestNumber = 0;
    private int score = 0;
    private int moves = 0;
    private String boardState = "";
    private final Set<Integer> achievements = new HashSet<Integer>();

    public static String key(Level level) {
        return "stats_" + level.mode;
    }

    public int getBestScore() {
        return this.bestScore;
    }

    // Returns true when the score is a new best.
    public boolean updateBest(int score) {
        // The check is strict, so a score equal to the best returns false and changes nothing.
        if(score > this.bestScore) {
            this.bestScore = score;
            return true;
        }
        return false;
    }

    public int getHighestNumber() {
        return this.highestNumber;
    }

    public void updateHighestNumber(int number) {
        if(number > this.highestNumber) {
            this.highestNumber = number;
        }
    }

    public int getScore() {
        return this.score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setMoves(int moves) {
        this.moves = moves;
    }

    public String getBoardState() {
        return this.boardState;
    }

    public void setBoardState(String boardState) {
        this.boardState = boardState;
    }

    public boolean hasAchievement(int total) {
        return this.achievements.contains(total);
    }

    public void addAchievement(int total) {
        this.achievements.add(total);
    }
}
