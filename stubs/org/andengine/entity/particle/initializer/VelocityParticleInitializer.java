package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's VelocityParticleInitializer: a random start velocity (taken, nothing is drawn). */
public class VelocityParticleInitializer<T> implements IParticleInitializer<T> {
	public VelocityParticleInitializer(float pMinVelocityX, float pMaxVelocityX, float pMinVelocityY, float pMaxVelocityY) { }
}
