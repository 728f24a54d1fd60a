package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's ColorParticleInitializer: a start colour (kept, nothing is drawn). */
public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ColorParticleInitializer(float pRed, float pGreen, float pBlue) { mValues = new float[] { pRed, pGreen, pBlue }; }
	@Override public float[] getValues() { return mValues; }
}
