package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's TiledTextureRegion: columns x rows equal tiles, numbered row by row. */
public class TiledTextureRegion extends TextureRegion implements ITiledTextureRegion {
	private final int mTileColumns, mTileRows;

	public TiledTextureRegion(ITexture pTexture, float pTextureX, float pTextureY, float pWidth, float pHeight,
			int pTileColumns, int pTileRows) {
		super(pTexture, pTextureX, pTextureY, pWidth / pTileColumns, pHeight / pTileRows);
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override public int getTileCount() { return mTileColumns * mTileRows; }

	@Override
	public ITextureRegion getTextureRegion(int pTileIndex) {
		return new TextureRegion(getTexture(), getTextureX() + (pTileIndex % mTileColumns) * getWidth(),
				getTextureY() + (pTileIndex / mTileColumns) * getHeight(), getWidth(), getHeight());
	}
}
