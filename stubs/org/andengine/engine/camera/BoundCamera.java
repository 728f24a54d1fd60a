package org.andengine.engine.camera;

/** Stand-in for the 2D engine's BoundCamera: when bounds are enabled the view stays inside them. */
public class BoundCamera extends Camera {
	private boolean mBoundsEnabled;
	private float mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) { super(pX, pY, pWidth, pHeight); }

	public void setBounds(float pXMin, float pYMin, float pXMax, float pYMax) {
		mBoundsXMin = pXMin;
		mBoundsYMin = pYMin;
		mBoundsXMax = pXMax;
		mBoundsYMax = pYMax;
		setCenter(getCenterX(), getCenterY());
	}

	public void setBoundsEnabled(boolean pBoundsEnabled) {
		mBoundsEnabled = pBoundsEnabled;
		setCenter(getCenterX(), getCenterY());
	}

	public float getBoundsWidth() { return mBoundsXMax - mBoundsXMin; }

	@Override
	public void setCenter(float pCenterX, float pCenterY) {
		if (!mBoundsEnabled) {
			super.setCenter(pCenterX, pCenterY);
			return;
		}
		super.setCenter(clamp(pCenterX, mBoundsXMin, mBoundsXMax, getWidth()), clamp(pCenterY, mBoundsYMin, mBoundsYMax, getHeight()));
	}

	private static float clamp(float pCenter, float pMin, float pMax, float pSize) {
		if (pMax - pMin <= pSize) {
			return (pMin + pMax) * 0.5f;
		}
		return Math.max(pMin + pSize * 0.5f, Math.min(pMax - pSize * 0.5f, pCenter));
	}
}
