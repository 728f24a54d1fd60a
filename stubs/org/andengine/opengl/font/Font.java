package org.andengine.opengl.font;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's Font: a size, loaded with its texture (no glyphs are kept); line height about 1.2 sizes. */
public class Font implements IFont {
	private final ITexture mTexture;
	private final float mSize;

	public Font(ITexture pTexture, float pSize) {
		mTexture = pTexture;
		mSize = pSize;
	}

	/**
	 * Does nothing here, while AndEngine's Font prepares these glyphs.
	 */
	public void prepareLetters(char... pCharacters) {
	}

	@Override public void load() { mTexture.load(); }
	@Override public float getSize() { return mSize; }
	@Override public float getLineHeight() { return mSize * 1.2f; }
}
