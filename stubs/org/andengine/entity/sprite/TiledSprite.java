package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's TiledSprite: one tile in size, showing the current tile. */
public class TiledSprite extends Sprite {
	private int mCurrentTileIndex;

	public TiledSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVbom) { super(pX, pY, pTiledTextureRegion, pVbom); }
	@Override public ITiledTextureRegion getTextureRegion() { return (ITiledTextureRegion) mTextureRegion; }
	/**
	 * Only stores the index in this stub, whereas the engine's TiledSprite also switches the
	 * texture coordinates it draws with to that tile.
	 */
	public int getCurrentTileIndex() { return mCurrentTileIndex; }
	public void setCurrentTileIndex(int pCurrentTileIndex) { mCurrentTileIndex = pCurrentTileIndex; }
	public int getTileCount() { return getTextureRegion().getTileCount(); }
}
