package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseStrongIn: fifth-power acceleration. */
public class EaseStrongIn implements IEaseFunction {
	private static final EaseStrongIn INSTANCE = new EaseStrongIn();

	public static EaseStrongIn getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		return p * p * p * p * p;
	}
}
