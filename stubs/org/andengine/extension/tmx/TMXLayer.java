package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Stand-in for the 2D engine's TMXLayer: an entity the map's pixel size, centred on it so that its children's
 * coordinates are world coordinates. It keeps the layer's tile ids and draws nothing.
 */
public class TMXLayer extends Entity {
	private final String mName;
	private final int mTileColumns;
	private final int mTileRows;
	private final int[] mGlobalTileIDs;
	private final TMXProperties<TMXLayerProperty> mProperties = new TMXProperties<TMXLayerProperty>();

	TMXLayer(final TMXTiledMap pMap, final String pName, final int pTileColumns, final int pTileRows) {
		super(pMap.getTileColumns() * pMap.getTileWidth() * 0.5f, pMap.getTileRows() * pMap.getTileHeight() * 0.5f,
				pMap.getTileColumns() * pMap.getTileWidth(), pMap.getTileRows() * pMap.getTileHeight());
		this.mName = pName;
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mGlobalTileIDs = new int[pTileColumns * pTileRows];
	}

	public String getName() {
		return this.mName;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	/** The global tile id at a column and row (row 0 at the top, as in the file); 0 is no tile. */
	public int getTileGlobalID(final int pColumn, final int pRow) {
		return this.mGlobalTileIDs[pRow * this.mTileColumns + pColumn];
	}

	void setTileGlobalID(final int pIndex, final int pGlobalID) {
		this.mGlobalTileIDs[pIndex] = pGlobalID;
	}

	public TMXProperties<TMXLayerProperty> getTMXLayerProperties() {
		return this.mProperties;
	}
}
