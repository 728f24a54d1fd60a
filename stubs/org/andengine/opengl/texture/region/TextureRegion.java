package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's TextureRegion: position and size in its texture. */
public class TextureRegion implements ITextureRegion {
	private final ITexture mTexture;
	private float mTextureX, mTextureY;
	private final float mWidth, mHeight;

	public TextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight) {
		mTexture = pTexture;
		mTextureX = pTextureX;
		mTextureY = pTextureY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setTexturePosition(float pTextureX, float pTextureY) {
		mTextureX = pTextureX;
		mTextureY = pTextureY;
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public float getTextureX() { return mTextureX; }
	@Override public float getTextureY() { return mTextureY; }
	@Override public ITexture getTexture() { return mTexture; }
}
