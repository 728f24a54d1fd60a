package org.andengine.entity.particle.initializer;

/** Stand-in for the 2D engine's IParticleInitializer: values a particle would start with. */
public interface IParticleInitializer<T> {
}
