package org.andengine.entity.scene;

import org.andengine.input.touch.TouchEvent;

/** Stand-in for the 2D engine's IOnSceneTouchListener: gets the touches no area took. */
public interface IOnSceneTouchListener {
	boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent);
}
