package org.andengine.entity.particle.emitter;

/** Stand-in for the 2D engine's PointParticleEmitter: a single point (nothing is emitted). */
public class PointParticleEmitter implements IParticleEmitter {
	public PointParticleEmitter(float pCenterX, float pCenterY) { }
}
