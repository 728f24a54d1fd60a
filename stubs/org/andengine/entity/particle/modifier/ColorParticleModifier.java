package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's ColorParticleModifier: a colour change over a time span (taken, nothing is drawn). */
public class ColorParticleModifier<T> implements IParticleModifier<T> {
	public ColorParticleModifier(float pFromTime, float pToTime, float pFromRed, float pToRed, float pFromGreen, float pToGreen, float pFromBlue, float pToBlue) { }
}
