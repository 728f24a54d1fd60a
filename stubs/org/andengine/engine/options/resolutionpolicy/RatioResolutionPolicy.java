package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for the 2D engine's RatioResolutionPolicy: takes the ratio (nothing is rendered). */
public class RatioResolutionPolicy implements IResolutionPolicy {
	/**
	 * The ratios are ignored; the engine's policy sizes the view by them.
	 */
	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) { }
}
