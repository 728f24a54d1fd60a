package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's ExpireParticleInitializer: a (random) lifetime (taken, nothing is drawn). */
public class ExpireParticleInitializer<T> implements IParticleInitializer<T> {
	public ExpireParticleInitializer(float pLifeTime) { }
	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) { }
}
