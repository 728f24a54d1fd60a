package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.EaseLinear;
import org.andengine.util.modifier.ease.IEaseFunction;

/**
 * Stand-in for the 2D engine's entity modifier base: listener called on start and finish;
 * a timed modifier sets its value from the eased progress on each update (composites override onStep).
 */
public abstract class EntityModifier implements IEntityModifier {
	protected final float mDuration;
	protected final IEntityModifierListener mListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	protected boolean mStarted, mFinished;

	protected EntityModifier(float pDuration, IEntityModifierListener pListener, IEaseFunction pEase) {
		mDuration = pDuration;
		mListener = pListener;
		mEaseFunction = pEase == null ? EaseLinear.getInstance() : pEase;
	}

	/** pPercentage runs from 0 at the start to 1 at the end, shaped by the ease function. */
	protected void onSetValue(IEntity pItem, float pPercentage) {
	}

	/** Runs up to pSeconds on the item, sets mFinished when done; returns the seconds used. */
	protected float onStep(float pSeconds, IEntity pItem) {
		float remaining = mDuration - mSecondsElapsed;
		float used = pSeconds;
		if (pSeconds >= remaining) {
			used = Math.max(remaining, 0);
			mSecondsElapsed = mDuration;
			mFinished = true;
		} else {
			mSecondsElapsed += pSeconds;
		}
		onSetValue(pItem, mFinished ? 1 : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		return used;
	}

	protected void onStarted(IEntity pItem) {
		if (mListener != null) {
			mListener.onModifierStarted(this, pItem);
		}
	}

	@Override
	public float onUpdate(float pSeconds, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onStarted(pItem);
		}
		float used = onStep(pSeconds, pItem);
		if (mFinished && mListener != null) {
			mListener.onModifierFinished(this, pItem);
		}
		return used;
	}

	@Override public boolean isFinished() { return mFinished; }
	@Override public void reset() { mStarted = false; mFinished = false; mSecondsElapsed = 0; }
}
