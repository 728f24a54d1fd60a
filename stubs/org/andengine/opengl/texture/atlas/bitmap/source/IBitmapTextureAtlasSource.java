package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for the 2D engine's IBitmapTextureAtlasSource: an image of a size, placed somewhere in an atlas. */
public interface IBitmapTextureAtlasSource {
	int getTextureX();

	int getTextureY();

	int getTextureWidth();

	int getTextureHeight();

	void setTexturePosition(int pTextureX, int pTextureY);
}
