package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseLinear: progress proportional to time. */
public class EaseLinear implements IEaseFunction {
	private static final EaseLinear INSTANCE = new EaseLinear();

	public static EaseLinear getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		return p;
	}
}
