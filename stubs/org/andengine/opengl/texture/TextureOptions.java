package org.andengine.opengl.texture;

/** Stand-in for the 2D engine's TextureOptions: the filtering and alpha choices the game names (nothing is drawn). */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
