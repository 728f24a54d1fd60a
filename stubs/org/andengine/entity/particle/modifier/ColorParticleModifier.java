package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's ColorParticleModifier: a colour change over a time span (kept, nothing is drawn). */
public class ColorParticleModifier<T> implements IParticleModifier<T> {
	private final float[] mValues;

	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) { mValues = new float[] { pFromTime, pToTime, pFromRed, pToRed, pFromGreen, pToGreen, pFromBlue, pToBlue }; }
	@Override public float[] getValues() { return mValues; }
}
