/*
 * Tracks one game between init calls: init sets the limit and starting score and zeroes the moves,
 * highest number and links. A limit of 0 never counts as reached. With a limit of 1000, a highest
 * number of 1400 counts as reached.
 */
package com.mirorix.merge.model;

/**
 * Score, moves, the highest number and the links of one game.
 */
public class ScoreTracker {
    private int limit;
    private int score;
    private int moves;
    private int highestNumber;
    private int links;

    public void init(int limit, int startScore) {
        this.limit = limit;
        this.score = startScore;
        this.moves = 0;
        this.highestNumber = 0;
        this.links = 0;
    }

    // Each score counts as a move.
    public void addScore(int score) {
        this.score += score;
        // A score of zero still adds a move.
        ++this.moves;
    }

    public void updateMaxTile(int value) {
        if(value > this.highestNumber) {
            this.highestNumber = value;
        }
    }

    public int getHighestNumber() {
        return this.highestNumber;
    }

    public void countLink() {
        ++this.links;
    }

    // Every ten links raise the stage by one.
    public int getStage() {
        // Uses integer division, so 25 links give stage 2.
        return this.links / 10;
    }

    public int getScore() {
        return this.score;
    }

    public int getMoves() {
        return this.moves;
    }

    public boolean isLimitReached() {
        return this.limit > 0 && this.highestNumber >= this.limit;
    }
}
