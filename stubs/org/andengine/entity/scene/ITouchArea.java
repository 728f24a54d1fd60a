package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for the 2D engine's ITouchArea. */
public interface ITouchArea {
	boolean contains(float pX, float pY);

	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY);
}
