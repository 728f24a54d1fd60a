package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's ITextureRegion: a rectangle of a texture, in pixels. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();

	float getTextureX();

	float getTextureY();

	ITexture getTexture();
}
