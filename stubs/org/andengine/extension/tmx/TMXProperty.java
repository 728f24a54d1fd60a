package org.andengine.extension.tmx;

/** Stand-in for the 2D engine's TMXProperty: one name and value of a TMX properties block. */
public class TMXProperty {
	private final String mName;
	private final String mValue;

	public TMXProperty(final String pName, final String pValue) {
		this.mName = pName;
		this.mValue = pValue;
	}

	public String getName() {
		return this.mName;
	}

	public String getValue() {
		return this.mValue;
	}
}
