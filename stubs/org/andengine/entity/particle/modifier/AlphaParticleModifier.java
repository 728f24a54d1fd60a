package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's AlphaParticleModifier: an alpha change over a time span (kept, nothing is drawn). */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	private final float[] mValues;

	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) { mValues = new float[] { pFromTime, pToTime, pFromAlpha, pToAlpha }; }
	@Override public float[] getValues() { return mValues; }
}
