/*
 * Recycles Zombies that share one tiled region. Each new zombie is built parked at -1000,-1000 and
 * passed to the base pool's attach, and each obtain calls restart so it comes back alive, moving
 * and not eating.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Pool of Zombies of one region.
 */
public class ZombiePool extends EntityPool<Zombie> {

	private final ITiledTextureRegion mRegion;

	public ZombiePool(final ITiledTextureRegion region, final GameActivity activity, final GameScene scene) {
		super(activity, scene);
		mRegion = region;
	}

	@Override
	protected Zombie onAllocatePoolItem() {
		return attach(new Zombie(-1000, -1000, mRegion, vbom()));
	}

	@Override
	protected void onHandleObtainItem(final Zombie zombie) {
		// Only the flags are reset here. The caller must place, show and set life, type and speed
		// for a reused zombie.
		zombie.restart();
	}
}
