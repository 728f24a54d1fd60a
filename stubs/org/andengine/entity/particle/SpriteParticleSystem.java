package org.andengine.entity.particle;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's SpriteParticleSystem: an entity that takes its emitter, rates, initializers, modifiers and spawn switch; spawns nothing. */
public class SpriteParticleSystem extends Entity {
	/**
	 * The real system emits between pRateMinimum and pRateMaximum sprites per second, with at most
	 * pParticlesMaximum alive.
	 */
	public SpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVbom) {
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pInitializer) { }
	public void addParticleModifier(IParticleModifier<Sprite> pModifier) { }
	public void setParticlesSpawnEnabled(boolean pEnabled) { }
}
