package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseSineInOut: slow at both ends along a sine curve. */
public class EaseSineInOut implements IEaseFunction {
	private static final EaseSineInOut INSTANCE = new EaseSineInOut();

	public static EaseSineInOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		return (float) (-0.5 * (Math.cos(Math.PI * p) - 1));
	}
}
