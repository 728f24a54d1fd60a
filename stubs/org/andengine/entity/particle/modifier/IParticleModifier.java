package org.andengine.entity.particle.modifier;

/** Stand-in for the 2D engine's IParticleModifier: a change over a particle's life. */
public interface IParticleModifier<T> {
}
