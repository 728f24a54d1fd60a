package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's LoopEntityModifier: repeats its modifier a number of times (-1: forever). */
public class LoopEntityModifier extends EntityModifier {
	/** Taken by the constructor; the game passes none. */
	public interface ILoopEntityModifierListener {
	}

	private final int mLoopCount;
	private final IEntityModifier mModifier;
	private int mLoop;

	/**
	 * pLoopListener is dropped here, whereas the real LoopEntityModifier reports each loop's start
	 * and finish to it.
	 */
	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pModifier) {
		super(0, pListener, null);
		mLoopCount = pLoopCount;
		mModifier = pModifier;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float remaining = pSeconds;
		while (true) {
			float used = mModifier.onUpdate(remaining, pItem);
			remaining -= used;
			if (!mModifier.isFinished()) {
				break;
			}
			if (++mLoop == mLoopCount) {
				mFinished = true;
				break;
			}
			mModifier.reset();
			if (remaining <= 0 || used <= 0) {
				break;
			}
		}
		return pSeconds - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
