package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseExponentialIn: starts very slowly, then fast. */
public class EaseExponentialIn implements IEaseFunction {
	private static final EaseExponentialIn INSTANCE = new EaseExponentialIn();

	public static EaseExponentialIn getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		return p <= 0 ? 0 : (float) Math.pow(2, 10 * (p - 1));
	}
}
