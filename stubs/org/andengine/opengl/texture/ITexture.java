package org.andengine.opengl.texture;

/** Stand-in for the 2D engine's ITexture: a texture of a size that loads and unloads (no pixels). */
public interface ITexture {
	void load();

	void unload();

	int getWidth();

	int getHeight();
}
