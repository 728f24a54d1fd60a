package org.andengine.extension.tmx;

/** Stand-in for the 2D engine's TMXObject: an object of an object group, in TMX pixels (y down from the top). */
public class TMXObject {
	private final int mX;
	private final int mY;
	private final int mWidth;
	private final int mHeight;
	private final TMXProperties<TMXObjectProperty> mProperties = new TMXProperties<TMXObjectProperty>();

	TMXObject(final int pX, final int pY, final int pWidth, final int pHeight) {
		this.mX = pX;
		this.mY = pY;
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getX() {
		return this.mX;
	}

	public int getY() {
		return this.mY;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	public TMXProperties<TMXObjectProperty> getTMXObjectProperties() {
		return this.mProperties;
	}
}
