package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for the 2D engine's TimerHandler: counts seconds, then calls back once (each period when auto-resetting). */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) { this(pTimerSeconds, false, pCallback); }

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSeconds) {
		if (mAutoReset) {
			mSecondsPassed += pSeconds;
			while (mTimerSeconds > 0 && mSecondsPassed >= mTimerSeconds) {
				mSecondsPassed -= mTimerSeconds;
				mCallback.onTimePassed(this);
			}
		} else if (!mCallbackTriggered) {
			mSecondsPassed += pSeconds;
			if (mSecondsPassed >= mTimerSeconds) {
				mCallbackTriggered = true;
				mCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mCallbackTriggered = false;
		mSecondsPassed = 0;
	}
}
