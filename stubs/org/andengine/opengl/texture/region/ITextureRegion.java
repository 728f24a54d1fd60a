package org.andengine.opengl.texture.region;

/** Stand-in for the 2D engine's ITextureRegion: a rectangle of a texture, in pixels. */
public interface ITextureRegion {
	float getWidth();

	float getHeight();
}
