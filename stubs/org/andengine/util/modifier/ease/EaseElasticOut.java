package org.andengine.util.modifier.ease;

/** Stand-in for the 2D engine's EaseElasticOut: overshoots and springs back to rest. */
public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();

	public static EaseElasticOut getInstance() { return INSTANCE; }

	@Override
	public float getPercentage(float pSeconds, float pDuration) {
		float p = pSeconds / pDuration;
		if (p <= 0 || p >= 1) {
			return p <= 0 ? 0 : 1;
		}
		float period = 0.3f;
		return (float) (Math.pow(2, -10 * p) * Math.sin((p - period / 4) * (2 * Math.PI) / period) + 1);
	}
}
