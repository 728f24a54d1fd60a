package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's VelocityParticleInitializer: a random start velocity (kept, nothing is drawn). */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) { mValues = new float[] { pMinVelocityX, pMaxVelocityX, pMinVelocityY, pMaxVelocityY }; }
	@Override public float[] getValues() { return mValues; }
}
