package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's Camera: the visible world rectangle, an optional chased entity and the HUD. */
public class Camera {
	private float mXMin, mYMin;
	private final float mWidth, mHeight;
	private HUD mHUD;
	private IEntity mChaseEntity;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		mXMin = pX;
		mYMin = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getXMin() { return mXMin; }
	public float getXMax() { return mXMin + mWidth; }
	public float getYMin() { return mYMin; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mXMin + mWidth * 0.5f; }
	public float getCenterY() { return mYMin + mHeight * 0.5f; }

	public void setCenter(float pCenterX, float pCenterY) {
		mXMin = pCenterX - mWidth * 0.5f;
		mYMin = pCenterY - mHeight * 0.5f;
	}

	public HUD getHUD() { return mHUD; }
	public void setHUD(HUD pHUD) { mHUD = pHUD; }
	public boolean hasHUD() { return mHUD != null; }
	public void setChaseEntity(IEntity pChaseEntity) { mChaseEntity = pChaseEntity; }

	/** Follows the chased entity's scene centre, then updates the HUD. */
	public void onUpdate(float pSeconds) {
		if (mChaseEntity != null) {
			float[] center = mChaseEntity.getSceneCenterCoordinates();
			setCenter(center[0], center[1]);
		}
		if (mHUD != null) {
			mHUD.onUpdate(pSeconds);
		}
	}
}
