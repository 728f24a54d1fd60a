package org.andengine.opengl.texture;

/** Stand-in for the 2D engine's TextureOptions: the filtering and alpha choice, carried only. */
public class TextureOptions {
	public static final TextureOptions NEAREST = new TextureOptions(false, false);
	public static final TextureOptions BILINEAR = new TextureOptions(true, false);
	public static final TextureOptions NEAREST_PREMULTIPLYALPHA = new TextureOptions(false, true);
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions(true, true);
	public static final TextureOptions DEFAULT = NEAREST;

	private final boolean mBilinear;
	private final boolean mPreMultiplyAlpha;

	public TextureOptions(boolean pBilinear, boolean pPreMultiplyAlpha) {
		mBilinear = pBilinear;
		mPreMultiplyAlpha = pPreMultiplyAlpha;
	}
}
