package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's AlphaParticleModifier: an alpha change over a time span (taken, nothing is drawn). */
public class AlphaParticleModifier<T> implements IParticleModifier<T> {
	public AlphaParticleModifier(float pFromTime, float pToTime, float pFromAlpha, float pToAlpha) { }
}
