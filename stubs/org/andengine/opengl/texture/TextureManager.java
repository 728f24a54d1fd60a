package org.andengine.opengl.texture;

/** Stand-in for the 2D engine's TextureManager (no GL, so nothing to manage). */
public class TextureManager {
}
