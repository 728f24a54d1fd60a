/*
 * Holds no tilesets, unlike AndEngine's TMXTiledMap, which also keeps the map's tilesets and tile
 * properties.
 */
package org.andengine.extension.tmx;

import java.util.ArrayList;

/** Stand-in for the 2D engine's TMXTiledMap: map and tile sizes, layers and object groups. */
public class TMXTiledMap {
	private final int mTileColumns;
	private final int mTileRows;
	private final int mTileWidth;
	private final int mTileHeight;
	private final ArrayList<TMXLayer> mLayers = new ArrayList<TMXLayer>();
	private final ArrayList<TMXObjectGroup> mObjectGroups = new ArrayList<TMXObjectGroup>();

	TMXTiledMap(final int pTileColumns, final int pTileRows, final int pTileWidth, final int pTileHeight) {
		this.mTileColumns = pTileColumns;
		this.mTileRows = pTileRows;
		this.mTileWidth = pTileWidth;
		this.mTileHeight = pTileHeight;
	}

	public int getTileColumns() {
		return this.mTileColumns;
	}

	public int getTileRows() {
		return this.mTileRows;
	}

	public int getTileWidth() {
		return this.mTileWidth;
	}

	public int getTileHeight() {
		return this.mTileHeight;
	}

	public ArrayList<TMXLayer> getTMXLayers() {
		return this.mLayers;
	}

	public ArrayList<TMXObjectGroup> getTMXObjectGroups() {
		return this.mObjectGroups;
	}
}
