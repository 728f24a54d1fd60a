package org.andengine.engine.options.resolutionpolicy;

/** Stand-in for the 2D engine's RatioResolutionPolicy: keeps the ratio it is given. */
public class RatioResolutionPolicy implements IResolutionPolicy {
	private final float mRatio;

	public RatioResolutionPolicy(float pWidthRatio, float pHeightRatio) { mRatio = pWidthRatio / pHeightRatio; }
}
