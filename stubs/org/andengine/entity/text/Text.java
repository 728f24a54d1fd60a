package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's Text: holds at most its capacity of characters, sized roughly from the font. */
public class Text extends Shape {
	private final IFont mFont;
	private final int mCharactersMaximum;
	private CharSequence mText;

	public Text(float pX, float pY, IFont pFont, CharSequence pText, int pCharactersMaximum,
			VertexBufferObjectManager pVbom) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		mCharactersMaximum = pCharactersMaximum;
		setText(pText);
	}

	public CharSequence getText() { return mText; }

	/** Size: about 0.6 of the font size per character of the longest line, one line height per line. */
	public void setText(CharSequence pText) {
		if (pText.length() > mCharactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum " + mCharactersMaximum + ", required " + pText.length());
		}
		mText = pText;
		int longest = 0;
		String[] lines = pText.toString().split("\n", -1);
		for (String line : lines) {
			longest = Math.max(longest, line.length());
		}
		// The width here is only an estimate from the font size, while AndEngine's Text measures
		// each glyph's advance in the font.
		setSize(longest * mFont.getSize() * 0.6f, lines.length * mFont.getLineHeight());
	}
}
