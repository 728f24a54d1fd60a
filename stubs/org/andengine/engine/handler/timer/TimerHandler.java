package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for the 2D engine's TimerHandler: counts seconds, then calls back once. */
public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final ITimerCallback mCallback;
	private float mSecondsPassed;
	private boolean mCallbackTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pCallback) {
		mTimerSeconds = pTimerSeconds;
		mCallback = pCallback;
	}

	@Override
	public void onUpdate(float pSeconds) {
		if (!mCallbackTriggered) {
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
