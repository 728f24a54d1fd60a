/*
 * Recycles animated sprites that all use one tiled region, creating them off-screen on the map
 * layer when the pool runs dry.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;

/**
 * Pool of AnimatedSprites of one region (the bomb's explosion).
 */
public class AnimatedSpritePool extends EntityPool<AnimatedSprite> {

	private final ITiledTextureRegion mRegion;

	public AnimatedSpritePool(final ITiledTextureRegion region, final GameActivity activity, final GameScene scene) {
		super(activity, scene);
		mRegion = region;
	}

	@Override
	protected AnimatedSprite onAllocatePoolItem() {
		return attach(new AnimatedSprite(-1000, -1000, mRegion, vbom()));
	}

	@Override
	protected void onHandleObtainItem(final AnimatedSprite sprite) {
		// A reused sprite would otherwise start on the frame it last showed; resetting to tile 0
		// makes each use begin at the first frame.
		sprite.setCurrentTileIndex(0);
	}
}
