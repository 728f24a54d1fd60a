package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

/** Stand-in for the 2D engine's RenderSurfaceView: a plain View (no GL) whose touches go to the engine. */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) { super(pContext); }
	/**
	 * Only stores the engine; AndEngine's also takes a renderer listener.
	 */
	public void setRenderer(Engine pEngine) { mEngine = pEngine; }

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(MotionEvent pMotionEvent) {
		if (mEngine != null) {
			mEngine.onTouch(pMotionEvent, getWidth(), getHeight());
		}
		return true;
	}
}
