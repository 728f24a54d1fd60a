package org.andengine.engine.options;

/** Stand-in for the 2D engine's ScreenOrientation. */
public enum ScreenOrientation {
	/**
	 * The engine's enum has further orientations; only this one exists here.
	 */
	LANDSCAPE_FIXED
}
