package org.andengine.entity.shape;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for the 2D engine's Shape: an entity that takes no touch unless a subclass overrides onAreaTouched. */
public abstract class Shape extends Entity implements IShape {
	public Shape(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }
	@Override public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) { return false; }
}
