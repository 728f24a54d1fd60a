package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for the 2D engine's BitmapTextureAtlas: a texture of a size (no pixels). */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	/**
	 * Nothing is sent to GL here, unlike AndEngine's atlas.
	 */
	@Override public void load() { }
	@Override public void unload() { }
	@Override public int getWidth() { return mWidth; }
	@Override public int getHeight() { return mHeight; }
}
