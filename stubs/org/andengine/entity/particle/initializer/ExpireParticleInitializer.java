package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's ExpireParticleInitializer: a (random) lifetime (kept, nothing is drawn). */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public ExpireParticleInitializer(float pLifeTime) { mValues = new float[] { pLifeTime }; }
	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) { mValues = new float[] { pMinLifeTime, pMaxLifeTime }; }

	@Override public float[] getValues() { return mValues; }
}
