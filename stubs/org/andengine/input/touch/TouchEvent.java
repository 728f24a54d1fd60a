package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for the 2D engine's TouchEvent: a touch in scene or screen coordinates. */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private float mX;
	private float mY;
	private int mAction;

	public static TouchEvent obtain(float pX, float pY, int pAction) {
		// Always makes a new event here, while AndEngine takes events from a pool to be recycled.
		TouchEvent event = new TouchEvent();
		event.mX = pX;
		event.mY = pY;
		event.mAction = pAction;
		return event;
	}

	public void set(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
}
