package org.andengine.opengl.texture.region;

/** Stand-in for the 2D engine's TiledTextureRegion: columns x rows equal tiles, numbered row by row. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(float pWidth, float pHeight, int pTileColumns, int pTileRows) {
		super(pWidth / pTileColumns, pHeight / pTileRows);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override public int getTileCount() { return mTileColumns * mTileRows; }
}
