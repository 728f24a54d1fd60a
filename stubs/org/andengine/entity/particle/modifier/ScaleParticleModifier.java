package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's ScaleParticleModifier: a scale change over a time span (taken, nothing is drawn). */
public class ScaleParticleModifier<T> implements IParticleModifier<T> {
	public ScaleParticleModifier(float pFromTime, float pToTime, float pFromScale, float pToScale) { }
}
