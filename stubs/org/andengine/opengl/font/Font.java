package org.andengine.opengl.font;

import java.util.Set;
import java.util.TreeSet;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's Font: size, colour, the prepared letters and a loaded flag; line height about 1.2 sizes. */
public class Font implements IFont {
	private final FontManager mFontManager;
	private final ITexture mTexture;
	private final float mSize;
	private final boolean mAntiAlias;
	private final int mColor;
	private final Set<Character> mPreparedLetters = new TreeSet<Character>();

	public Font(FontManager pFontManager, ITexture pTexture, float pSize, boolean pAntiAlias, int pColor) {
		mFontManager = pFontManager;
		mTexture = pTexture;
		mSize = pSize;
		mAntiAlias = pAntiAlias;
		mColor = pColor;
	}

	public void prepareLetters(char... pCharacters) {
		for (char c : pCharacters) {
			mPreparedLetters.add(c);
		}
	}

	@Override public void load() { mTexture.load(); }
	@Override public void unload() { mTexture.unload(); }
	@Override public float getSize() { return mSize; }
	@Override public float getLineHeight() { return mSize * 1.2f; }
}
