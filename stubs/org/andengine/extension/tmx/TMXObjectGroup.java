package org.andengine.extension.tmx;

import java.util.ArrayList;

/** Stand-in for the 2D engine's TMXObjectGroup: a named group of map objects. */
public class TMXObjectGroup {
	private final String mName;
	private final TMXProperties<TMXObjectGroupProperty> mProperties = new TMXProperties<TMXObjectGroupProperty>();
	private final ArrayList<TMXObject> mObjects = new ArrayList<TMXObject>();

	TMXObjectGroup(final String pName) {
		this.mName = pName;
	}

	public String getName() {
		return this.mName;
	}

	public TMXProperties<TMXObjectGroupProperty> getTMXObjectGroupProperties() {
		return this.mProperties;
	}

	public ArrayList<TMXObject> getTMXObjects() {
		return this.mObjects;
	}
}
