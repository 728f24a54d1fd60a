package org.andengine.opengl.font;

/** Stand-in for the 2D engine's IFont: a font of a size (no glyphs are rendered). */
public interface IFont {
	void load();

	float getSize();

	float getLineHeight();
}
