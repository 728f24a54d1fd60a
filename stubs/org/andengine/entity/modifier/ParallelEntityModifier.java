package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's ParallelEntityModifier: runs its modifiers together; done when all are. */
public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	/**
	 * An empty array is accepted here and the modifier finishes on its first update, whereas the
	 * engine's ParallelModifier rejects an empty array when it is constructed.
	 */
	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(0, null, null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSeconds, IEntity pItem) {
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) {
				used = Math.max(used, modifier.onUpdate(pSeconds, pItem));
			}
			allFinished &= modifier.isFinished();
		}
		mFinished = allFinished;
		return used;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mModifiers) {
			modifier.reset();
		}
	}
}
