package org.andengine.opengl.texture.region;

/** Stand-in for the 2D engine's TextureRegion: its size in its texture (nothing draws, so no position is kept). */
public class TextureRegion implements ITextureRegion {
	private final float mWidth, mHeight;

	/**
	 * AndEngine's constructor also takes texture, x, y.
	 */
	public TextureRegion(float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
}
