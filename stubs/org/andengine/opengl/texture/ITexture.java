package org.andengine.opengl.texture;

/** Stand-in for the 2D engine's ITexture: a texture of a size that is loaded or not (no pixels). */
public interface ITexture {
	void load();

	void unload();

	boolean isLoadedToHardware();

	int getWidth();

	int getHeight();
}
