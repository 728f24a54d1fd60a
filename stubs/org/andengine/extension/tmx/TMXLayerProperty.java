package org.andengine.extension.tmx;

/** Stand-in for the 2D engine's TMXLayerProperty: a property of a tile layer. */
public class TMXLayerProperty extends TMXProperty {
	public TMXLayerProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
