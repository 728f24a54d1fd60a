package org.andengine.extension.tmx;

/** Stand-in for the 2D engine's TMXObjectProperty: a property of an object. */
public class TMXObjectProperty extends TMXProperty {
	public TMXObjectProperty(final String pName, final String pValue) {
		super(pName, pValue);
	}
}
