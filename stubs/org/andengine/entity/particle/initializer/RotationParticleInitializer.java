package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's RotationParticleInitializer: a random start rotation (kept, nothing is drawn). */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) { mValues = new float[] { pMinRotation, pMaxRotation }; }
	@Override public float[] getValues() { return mValues; }
}
