package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's BlendFunctionParticleInitializer: the blend function (kept, nothing is drawn). */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	private final float[] mValues;

	public BlendFunctionParticleInitializer(float pSourceBlendFunction, float pDestinationBlendFunction) { mValues = new float[] { pSourceBlendFunction, pDestinationBlendFunction }; }
	@Override public float[] getValues() { return mValues; }
}
