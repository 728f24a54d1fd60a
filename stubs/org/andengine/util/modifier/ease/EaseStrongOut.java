package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseStrongOut: fifth-power deceleration. */
public class EaseStrongOut implements IEaseFunction {
	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	public static EaseStrongOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		float q = 1 - p;
		return 1 - q * q * q * q * q;
	}
}
