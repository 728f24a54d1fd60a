package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseBounceOut: bounces to rest at the end. */
public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		if (p < 1 / 2.75f) {
			return 7.5625f * p * p;
		} else if (p < 2 / 2.75f) {
			float q = p - 1.5f / 2.75f;
			return 7.5625f * q * q + 0.75f;
		} else if (p < 2.5f / 2.75f) {
			float q = p - 2.25f / 2.75f;
			return 7.5625f * q * q + 0.9375f;
		}
		float q = p - 2.625f / 2.75f;
		return 7.5625f * q * q + 0.984375f;
	}
}
