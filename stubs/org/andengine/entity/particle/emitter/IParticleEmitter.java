package org.andengine.entity.particle.emitter;

/** Stand-in for the 2D engine's IParticleEmitter: where particles would come from. */
public interface IParticleEmitter {
}
