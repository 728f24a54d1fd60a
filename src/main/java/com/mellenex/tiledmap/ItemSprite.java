package com.mellenex.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pickup item with its type; dead when picked up or when its 10 s lifetime passes.
 */
public class ItemSprite extends Sprite {

	private static final long LIFETIME = 10000;
	private int mType;
	private long mStartTime = System.currentTimeMillis();
	private boolean mDead;

	public ItemSprite(final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	/** Called by the pool on obtain: alive, its lifetime counted from now. */
	void restart() {
		mStartTime = System.currentTimeMillis();
		mDead = false;
	}

	public void update() {
		if (System.currentTimeMillis() - mStartTime >= LIFETIME) {
			mDead = true;
		}
	}

	public int getType() {
		return mType;
	}

	public void setType(final int type) {
		mType = type;
	}

	public boolean isDead() {
		return mDead;
	}

	public void setDead() {
		mDead = true;
	}
}
