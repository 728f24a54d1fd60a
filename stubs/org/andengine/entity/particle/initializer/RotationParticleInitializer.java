package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's RotationParticleInitializer: a random start rotation (taken, nothing is drawn). */
public class RotationParticleInitializer<T> implements IParticleInitializer<T> {
	public RotationParticleInitializer(float pMinRotation, float pMaxRotation) { }
}
