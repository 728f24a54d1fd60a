package org.andengine.entity.sprite;

import org.andengine.entity.shape.Shape;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's Sprite: a shape sized from its texture region, with a horizontal flip flag. */
public class Sprite extends Shape {
	protected final ITextureRegion mTextureRegion;
	private boolean mFlippedHorizontal;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVbom) { this(pX, pY, pTextureRegion.getWidth(), pTextureRegion.getHeight(), pTextureRegion, pVbom); }

	public Sprite(float pX, float pY, float pWidth, float pHeight, ITextureRegion pTextureRegion,
			VertexBufferObjectManager pVbom) {
		super(pX, pY, pWidth, pHeight);
		mTextureRegion = pTextureRegion;
	}

	public ITextureRegion getTextureRegion() { return mTextureRegion; }
	public boolean isFlippedHorizontal() { return mFlippedHorizontal; }
	/**
	 * Only stores the flag; the real Sprite also mirrors its texture coordinates, so it draws
	 * flipped.
	 */
	public void setFlippedHorizontal(boolean pFlippedHorizontal) { mFlippedHorizontal = pFlippedHorizontal; }
}
