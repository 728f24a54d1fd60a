/*
 * Keeps reusable blood particle systems that share one region. Each is built once with a point
 * emitter and handed to the base pool's attach, and every obtain only switches spawning back on.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Pool of blood particle systems: a point emitter at the system's own position, spawning again
 * on every obtain.
 */
public class ParticleSystemBloodPool extends EntityPool<SpriteParticleSystem> {

	private final ITextureRegion mRegion;

	public ParticleSystemBloodPool(final ITextureRegion region, final GameActivity activity, final GameScene scene) {
		super(activity, scene);
		mRegion = region;
	}

	@Override
	protected SpriteParticleSystem onAllocatePoolItem() {
		// Uses AndEngine's argument order: emitter, minimum rate 50 and maximum rate 80 particles
		// per second, and at most 60 live particles.
		return attach(new SpriteParticleSystem(new PointParticleEmitter(0, 0), 50, 80, 60, mRegion, vbom()));
	}

	@Override
	protected void onHandleObtainItem(final SpriteParticleSystem system) {
		// Turning spawning on at every obtain makes a reused system emit again, whatever spawning
		// state it was released in.
		system.setParticlesSpawnEnabled(true);
	}
}
