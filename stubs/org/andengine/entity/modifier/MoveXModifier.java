package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for the 2D engine's MoveXModifier: moves x from one value to another. */
public class MoveXModifier extends EntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, null, pEase);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setX(mFrom + (mTo - mFrom) * pPercentage); }
}
