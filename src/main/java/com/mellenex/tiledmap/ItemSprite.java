/*
 * Adds an integer pickup type to Shell's expiry logic, and the constructor raises the lifetime
 * from Shell's 2000 ms default to 10000 ms.
 */
package com.mellenex.tiledmap;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A pickup item with its type: a Shell that lives 10 s unless it is picked up.
 */
public class ItemSprite extends Shell {

	/**
	 * Stays 0 until setType is called, and nothing here checks its range.
	 */
	private int mType;

	public ItemSprite(final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
		setLifeTime(10000);
	}

	public int getType() {
		return mType;
	}

	public void setType(final int type) {
		mType = type;
	}
}
