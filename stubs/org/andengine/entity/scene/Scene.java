package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.background.IBackground;
import org.andengine.input.touch.TouchEvent;

/** Stand-in for the 2D engine's Scene: the root entity, with touch areas, touch listeners and a background. */
public class Scene extends Entity {
	private final ArrayList<ITouchArea> mTouchAreas = new ArrayList<ITouchArea>();
	private IOnAreaTouchListener mOnAreaTouchListener;
	private IOnSceneTouchListener mOnSceneTouchListener;
	private IBackground mBackground;

	public void registerTouchArea(ITouchArea pTouchArea) { mTouchAreas.add(pTouchArea); }
	public void clearTouchAreas() { mTouchAreas.clear(); }
	public void setOnAreaTouchListener(IOnAreaTouchListener pListener) { mOnAreaTouchListener = pListener; }
	public void setOnSceneTouchListener(IOnSceneTouchListener pListener) { mOnSceneTouchListener = pListener; }
	public void setBackground(IBackground pBackground) { mBackground = pBackground; }

	@Override
	protected void onManagedUpdate(float pSeconds) {
		if (mBackground != null) {
			mBackground.onUpdate(pSeconds);
		}
		super.onManagedUpdate(pSeconds);
	}

	/**
	 * Areas holding the point, last registered first, until one takes the touch; an area that declines is offered
	 * to the area-touch listener; what none took goes to the scene-touch listener.
	 */
	public boolean onSceneTouchEvent(TouchEvent pSceneTouchEvent) {
		float x = pSceneTouchEvent.getX(), y = pSceneTouchEvent.getY();
		ITouchArea[] areas = mTouchAreas.toArray(new ITouchArea[0]);
		for (int i = areas.length - 1; i >= 0; i--) {
			ITouchArea area = areas[i];
			if (area.contains(x, y)) {
				float[] local = area.convertSceneCoordinatesToLocalCoordinates(x, y);
				if (area.onAreaTouched(pSceneTouchEvent, local[0], local[1])) {
					return true;
				}
				if (mOnAreaTouchListener != null && mOnAreaTouchListener.onAreaTouched(pSceneTouchEvent, area, local[0], local[1])) {
					return true;
				}
			}
		}
		return mOnSceneTouchListener != null && mOnSceneTouchListener.onSceneTouchEvent(this, pSceneTouchEvent);
	}
}
