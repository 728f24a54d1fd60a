package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for the 2D engine's MoveYModifier: moves y from one value to another. */
public class MoveYModifier extends EntityModifier {
	private final float mFrom, mTo;

	public MoveYModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }

	public MoveYModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, null, pEase);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setY(mFrom + (mTo - mFrom) * pPercentage); }
}
