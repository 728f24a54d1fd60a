package org.andengine.input.touch;

import android.view.MotionEvent;

/** Stand-in for the 2D engine's TouchEvent: a touch in scene or screen coordinates. */
public class TouchEvent {
	public static final int ACTION_DOWN = MotionEvent.ACTION_DOWN;
	public static final int ACTION_UP = MotionEvent.ACTION_UP;
	public static final int ACTION_MOVE = MotionEvent.ACTION_MOVE;
	public static final int ACTION_CANCEL = MotionEvent.ACTION_CANCEL;

	private float mX;
	private float mY;
	private int mAction;
	private int mPointerID;
	private MotionEvent mMotionEvent;

	public static TouchEvent obtain(float pX, float pY, int pAction, int pPointerID, MotionEvent pMotionEvent) {
		TouchEvent event = new TouchEvent();
		event.mX = pX;
		event.mY = pY;
		event.mAction = pAction;
		event.mPointerID = pPointerID;
		event.mMotionEvent = pMotionEvent;
		return event;
	}

	public void set(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public int getAction() { return mAction; }
	public int getPointerID() { return mPointerID; }
	public MotionEvent getMotionEvent() { return mMotionEvent; }
	public boolean isActionDown() { return mAction == ACTION_DOWN; }
	public boolean isActionUp() { return mAction == ACTION_UP; }
	public boolean isActionMove() { return mAction == ACTION_MOVE; }
	public boolean isActionCancel() { return mAction == ACTION_CANCEL; }
}
