package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's ColorParticleInitializer: a start colour (taken, nothing is drawn). */
public class ColorParticleInitializer<T> implements IParticleInitializer<T> {
	public ColorParticleInitializer(float pRed, float pGreen, float pBlue) { }
}
