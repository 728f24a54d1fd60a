package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

/** Stand-in for the 2D engine's MoveModifier: moves x and y from one point to another. */
public class MoveModifier extends EntityModifier {
	private final float mFromX, mFromY, mToX, mToY;

	public MoveModifier(float pDuration, float pFromX, float pFromY, float pToX, float pToY, IEaseFunction pEase) {
		super(pDuration, null, pEase);
		mFromX = pFromX;
		mFromY = pFromY;
		mToX = pToX;
		mToY = pToY;
	}

	@Override protected void onSetValue(IEntity pItem, float pPercentage) { pItem.setPosition(mFromX + (mToX - mFromX) * pPercentage, mFromY + (mToY - mFromY) * pPercentage); }
}
