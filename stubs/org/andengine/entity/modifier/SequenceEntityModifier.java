package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's SequenceEntityModifier: runs its modifiers one after another. */
public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) { this(null, pModifiers); }

	/**
	 * An empty array is accepted here and then fails with an index error on the first update,
	 * whereas the engine's SequenceModifier rejects an empty array in its constructor.
	 */
	public SequenceEntityModifier(IEntityModifierListener pListener, IEntityModifier... pModifiers) {
		super(0, pListener, null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float remaining = pSeconds;
		while (true) {
			IEntityModifier current = mModifiers[mIndex];
			remaining -= current.onUpdate(remaining, pItem);
			if (!current.isFinished()) {
				break;
			}
			if (++mIndex == mModifiers.length) {
				mFinished = true;
				break;
			}
			if (remaining <= 0) {
				break;
			}
		}
		return pSeconds - remaining;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
