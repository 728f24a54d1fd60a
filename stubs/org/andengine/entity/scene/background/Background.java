package org.andengine.entity.scene.background;

/** Stand-in for the 2D engine's Background: a plain colour. */
public class Background implements IBackground {
	private float mRed, mGreen, mBlue;

	public Background(float pRed, float pGreen, float pBlue) { setColor(pRed, pGreen, pBlue); }

	public void setColor(float pRed, float pGreen, float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getRed() { return mRed; }
	public float getGreen() { return mGreen; }
	public float getBlue() { return mBlue; }

	@Override
	public void onUpdate(float pSeconds) {
	}

	@Override
	public void reset() {
	}
}
