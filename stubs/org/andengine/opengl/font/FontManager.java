package org.andengine.opengl.font;

/** Stand-in for the 2D engine's FontManager (nothing to manage without GL). */
public class FontManager {
}
