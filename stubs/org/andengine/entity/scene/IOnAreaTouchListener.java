package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for the 2D engine's IOnAreaTouchListener: offered the touches a touch area did not take. */
public interface IOnAreaTouchListener {
	boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
