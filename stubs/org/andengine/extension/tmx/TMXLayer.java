package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/**
 * Stand-in for the 2D engine's TMXLayer: an entity the map's pixel size, centred on it so that its children's
 * coordinates are world coordinates. It draws nothing.
 */
public class TMXLayer extends Entity {
	TMXLayer(final TMXTiledMap pMap) {
		super(pMap.getTileColumns() * pMap.getTileWidth() * 0.5f, pMap.getTileRows() * pMap.getTileHeight() * 0.5f,
				pMap.getTileColumns() * pMap.getTileWidth(), pMap.getTileRows() * pMap.getTileHeight());
	}
}
