package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's BlendFunctionParticleInitializer: the blend function (taken, nothing is drawn). */
public class BlendFunctionParticleInitializer<T> implements IParticleInitializer<T> {
	public BlendFunctionParticleInitializer(float pSourceBlendFunction, float pDestinationBlendFunction) { }
}
