package org.andengine.entity.primitive;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's Rectangle: a plain coloured box (drawn by nobody). */
public class Rectangle extends Shape {
	public Rectangle(float pX, float pY, float pWidth, float pHeight, VertexBufferObjectManager pVbom) { super(pX, pY, pWidth, pHeight); }
}
