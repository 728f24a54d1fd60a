package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for the 2D engine's RotationModifier: turns from one angle to another (degrees, clockwise). */
public class RotationModifier extends EntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }

	public RotationModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, null, pEase);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setRotation(mFrom + (mTo - mFrom) * pPercentage); }
}
