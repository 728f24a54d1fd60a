package org.andengine.opengl.texture.region;

/** Stand-in for the 2D engine's ITiledTextureRegion: a region cut into equal tiles; its size is one tile's. */
public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
