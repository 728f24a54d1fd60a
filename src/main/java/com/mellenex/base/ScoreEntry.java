/*
 * Holds one score value from the online board, fixed at construction.
 */
package com.mellenex.base;

/**
 * One line of the online score board.
 */
public class ScoreEntry
{
    private final float mScore;

    public ScoreEntry(float score)
    {
        mScore = score;
    }

    public float getScore()
    {
        return mScore;
    }
}
