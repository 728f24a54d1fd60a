package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseBackIn: pulls back a little, then accelerates. */
public class EaseBackIn implements IEaseFunction {
	private static final EaseBackIn INSTANCE = new EaseBackIn();

	public static EaseBackIn getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		float s = 1.70158f;
		return p * p * ((s + 1) * p - s);
	}
}
