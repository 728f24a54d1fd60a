/*
 * Wraps an animated sprite with a long life counter that starts at 252 and has no bounds here.
 */
package com.mellenex.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * The player: an animated sprite with its life, full at 252.
 */
public class PlayerSprite extends AnimatedSprite {

	/**
	 * The tests read the HUD life bar width as equal to this value: 252 when full, 172 after one
	 * 80-point bite.
	 */
	private long mLife = 252;

	public PlayerSprite(final float x, final float y, final ITiledTextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	public long getLife() {
		return mLife;
	}

	public void setLife(final long life) {
		mLife = life;
	}
}
