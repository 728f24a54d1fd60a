package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for the 2D engine's ScaleModifier: scales from one factor to another. */
public class ScaleModifier extends EntityModifier {
	private final float mFrom, mTo;

	public ScaleModifier(float pDuration, float pFrom, float pTo) { this(pDuration, pFrom, pTo, null); }

	public ScaleModifier(float pDuration, float pFrom, float pTo, IEaseFunction pEase) {
		super(pDuration, null, pEase);
		mFrom = pFrom;
		mTo = pTo;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setScale(mFrom + (mTo - mFrom) * pPercentage); }
}
