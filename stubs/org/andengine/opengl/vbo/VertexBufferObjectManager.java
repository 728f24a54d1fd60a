package org.andengine.opengl.vbo;

/** Stand-in for the 2D engine's VertexBufferObjectManager (nothing is drawn, so it holds nothing). */
public class VertexBufferObjectManager {
}
