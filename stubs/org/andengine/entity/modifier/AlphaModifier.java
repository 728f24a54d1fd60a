package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's AlphaModifier: fades alpha from one value to another. */
public class AlphaModifier extends EntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFrom, float pTo, IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setAlpha(mFrom + (mTo - mFrom) * pPercentage); }
}
