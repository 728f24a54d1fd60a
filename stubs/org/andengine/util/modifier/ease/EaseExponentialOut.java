package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseExponentialOut: starts fast, then very slowly. */
public class EaseExponentialOut implements IEaseFunction {
	private static final EaseExponentialOut INSTANCE = new EaseExponentialOut();

	public static EaseExponentialOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		return p >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * p));
	}
}
