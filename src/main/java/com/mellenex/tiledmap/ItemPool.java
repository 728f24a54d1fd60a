/*
 * Supplies reusable pickup sprites that share one texture region. Each new sprite is built parked
 * off screen at -1000,-1000, goes through the base pool's attach, and is registered with the scene
 * as a touch area. Every obtain restarts its lifetime.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Pool of ItemSprites of one region; each new item is a touch area of the scene, so a tap
 * reaches GameScene.onAreaTouched.
 */
public class ItemPool extends EntityPool<ItemSprite> {

	private final ITextureRegion mRegion;

	public ItemPool(final ITextureRegion region, final GameActivity activity, final GameScene scene) {
		super(activity, scene);
		mRegion = region;
	}

	@Override
	protected ItemSprite onAllocatePoolItem() {
		final ItemSprite item = attach(new ItemSprite(-1000, -1000, mRegion, vbom()));
		// Registration happens once per allocation, not per obtain, so a recycled item keeps its
		// touch area without being added again.
		mScene.registerTouchArea(item);
		return item;
	}

	@Override
	protected void onHandleObtainItem(final ItemSprite item) {
		item.restart();
	}
}
