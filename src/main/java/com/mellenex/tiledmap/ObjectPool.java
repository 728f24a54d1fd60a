/*
 * Recycles plain Shell sprites that share one region. A new one is built off screen at -1000,-1000
 * and passed to the base pool's attach. Each obtain calls restart, so its lifetime counts from
 * that moment rather than from construction.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.opengl.texture.region.ITextureRegion;

/**
 * Pool of Shell sprites of one region (casings, bullets, bombs, body pieces).
 */
public class ObjectPool extends EntityPool<Shell> {

	private final ITextureRegion mRegion;

	public ObjectPool(final ITextureRegion region, final GameActivity activity, final GameScene scene) {
		super(activity, scene);
		mRegion = region;
	}

	@Override
	protected Shell onAllocatePoolItem() {
		return attach(new Shell(-1000, -1000, mRegion, vbom()));
	}

	@Override
	protected void onHandleObtainItem(final Shell shell) {
		shell.restart();
	}
}
