package org.andengine.extension.tmx;

/** Stand-in for the 2D engine's TMXTiledMapProperty: a property of the map. */
public class TMXTiledMapProperty extends TMXProperty {
	public TMXTiledMapProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
