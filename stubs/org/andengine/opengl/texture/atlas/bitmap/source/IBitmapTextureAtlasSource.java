package org.andengine.opengl.texture.atlas.bitmap.source;

/** Stand-in for the 2D engine's IBitmapTextureAtlasSource: an image of a size, to fit in an atlas. */
public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
