package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's ScaleParticleModifier: a scale change over a time span (kept, nothing is drawn). */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	private final float[] mValues;

	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) { mValues = new float[] { pFromTime, pToTime, pFromScale, pToScale }; }
	@Override public float[] getValues() { return mValues; }
}
