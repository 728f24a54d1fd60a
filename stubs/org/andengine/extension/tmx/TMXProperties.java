package org.andengine.extension.tmx;

import java.util.ArrayList;

/** Stand-in for the 2D engine's TMXProperties: the properties of one TMX element, in file order. */
public class TMXProperties<T extends TMXProperty> extends ArrayList<T> {
	private static final long serialVersionUID = 1L;
}
