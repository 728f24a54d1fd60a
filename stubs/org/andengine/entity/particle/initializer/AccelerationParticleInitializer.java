package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's AccelerationParticleInitializer: a (random) acceleration (taken, nothing is drawn). */
public class AccelerationParticleInitializer<T> implements IParticleInitializer<T> {
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) { }
	public AccelerationParticleInitializer(float pMinAccelerationX, float pMaxAccelerationX, float pMinAccelerationY, float pMaxAccelerationY) { }
}
