package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's IEaseFunction: maps elapsed time to a progress fraction. */
public interface IEaseFunction {
	float getPercentage(float pSeconds, float pDuration);
}
