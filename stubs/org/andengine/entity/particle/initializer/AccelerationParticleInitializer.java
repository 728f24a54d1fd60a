package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's AccelerationParticleInitializer: a (random) acceleration (kept, nothing is drawn). */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) { mValues = new float[] { pAccelerationX, pAccelerationY }; }
	public AccelerationParticleInitializer(float pMinAccelerationX, float pMaxAccelerationX, float pMinAccelerationY, float pMaxAccelerationY) { mValues = new float[] { pMinAccelerationX, pMaxAccelerationX, pMinAccelerationY, pMaxAccelerationY }; }

	@Override public float[] getValues() { return mValues; }
}
