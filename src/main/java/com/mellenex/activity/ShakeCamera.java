/*
 * Adds a timed random jitter on top of BoundCamera's chase and bounds handling. shake() records
 * the rest position and arms a timer. Each onUpdate first puts an unmoved view back at rest, lets
 * the base camera move it, then adds a fresh offset, and stops once the elapsed time reaches the
 * duration.
 */
package com.mellenex.activity;

import java.util.Random;

import org.andengine.engine.camera.BoundCamera;

/**
 * The bound camera plus shake(duration, intensity): for that many seconds each update moves the
 * view by a random offset of up to that many pixels, then it settles back.
 */
public class ShakeCamera extends BoundCamera
{
    private final Random mRandom = new Random();
    private float mDuration;
    private float mIntensity;
    private float mElapsed;
    private boolean mShaking;
    private float mSettledX;
    private float mSettledY;
    // Where the last jitter left the view; a view moved since (a scene change) is not undone.
    private float mShakenX;
    private float mShakenY;

    public ShakeCamera(float pX, float pY, float pWidth, float pHeight)
    {
        super(pX, pY, pWidth, pHeight);
    }

    public void shake(float pDuration, float pIntensity)
    {
        // A shake started while one is running keeps the existing rest point and only restarts the
        // timer with the new values, so offsets never build on one another.
        if (!mShaking) {
            mSettledX = getCenterX();
            mSettledY = getCenterY();
            mShakenX = mSettledX;
            mShakenY = mSettledY;
        }
        mShaking = true;
        mDuration = pDuration;
        mIntensity = pIntensity;
        mElapsed = 0;
    }

    @Override
    public void onUpdate(float pSecondsElapsed)
    {
        if (mShaking && getCenterX() == mShakenX && getCenterY() == mShakenY) {
            // Undo last frame's offset before the chase and the bounds move the view.
            setCenter(mSettledX, mSettledY);
        }
        super.onUpdate(pSecondsElapsed);
        if (mShaking) {
            // The rest point is refreshed after the base update, so a shake follows a moving chase
            // target instead of pulling the view back to where it started.
            mSettledX = getCenterX();
            mSettledY = getCenterY();
            mElapsed += pSecondsElapsed;
            if (mElapsed < mDuration) {
                // Each axis gets nextFloat()*2-1, in [-1, 1), times the intensity: with intensity
                // 8 and a draw of 0.75, the view moves 4 px right of the rest point.
                setCenter(mSettledX + (mRandom.nextFloat() * 2 - 1) * mIntensity, mSettledY + (mRandom.nextFloat() * 2 - 1) * mIntensity);
                mShakenX = getCenterX();
                mShakenY = getCenterY();
            } else {
                mShaking = false;
            }
        }
    }
}
