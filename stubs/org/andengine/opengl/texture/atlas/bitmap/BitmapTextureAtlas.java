package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/** Stand-in for the 2D engine's BitmapTextureAtlas: a texture of a size with a loaded flag (no pixels). */
public class BitmapTextureAtlas implements ITexture {
	private final int mWidth, mHeight;
	private boolean mLoadedToHardware;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public void load() { mLoadedToHardware = true; }
	@Override public void unload() { mLoadedToHardware = false; }
	@Override public boolean isLoadedToHardware() { return mLoadedToHardware; }
	@Override public int getWidth() { return mWidth; }
	@Override public int getHeight() { return mHeight; }
}
