package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's SpriteParticleSystem: keeps its emitter, rates, initializers, modifiers and spawn switch; spawns nothing. */
public class SpriteParticleSystem extends Entity {
	private final IParticleEmitter mParticleEmitter;
	private final float mRateMinimum, mRateMaximum;
	private final int mParticlesMaximum;
	private final ITextureRegion mTextureRegion;
	private final ArrayList<IParticleInitializer<Sprite>> mInitializers = new ArrayList<IParticleInitializer<Sprite>>();
	private final ArrayList<IParticleModifier<Sprite>> mModifiers = new ArrayList<IParticleModifier<Sprite>>();
	private boolean mParticlesSpawnEnabled = true;

	public SpriteParticleSystem(IParticleEmitter pParticleEmitter, float pRateMinimum, float pRateMaximum, int pParticlesMaximum,
			ITextureRegion pTextureRegion, VertexBufferObjectManager pVbom) {
		mParticleEmitter = pParticleEmitter;
		mRateMinimum = pRateMinimum;
		mRateMaximum = pRateMaximum;
		mParticlesMaximum = pParticlesMaximum;
		mTextureRegion = pTextureRegion;
	}

	public void addParticleInitializer(IParticleInitializer<Sprite> pInitializer) { mInitializers.add(pInitializer); }
	public void addParticleModifier(IParticleModifier<Sprite> pModifier) { mModifiers.add(pModifier); }
	public void setParticlesSpawnEnabled(boolean pEnabled) { mParticlesSpawnEnabled = pEnabled; }
	public boolean isParticlesSpawnEnabled() { return mParticlesSpawnEnabled; }
	public IParticleEmitter getParticleEmitter() { return mParticleEmitter; }
}
