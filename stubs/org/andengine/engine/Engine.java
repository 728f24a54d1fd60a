/*
 * Unlike the engine, which runs frames on its own update thread timed with System.nanoTime, frames
 * here run on the main Looper timed by SystemClock. So runnables from runOnUpdateThread run on the
 * main thread, and time advances only as that clock does.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Stand-in for the 2D engine's Engine: while started, runs a frame every 1/60 s from a Handler on the main
 * Looper (elapsed time from SystemClock): queued runnables, engine update handlers, the scene, the camera and HUD.
 */
public class Engine {
	private static final double FRAME_MS = 1000.0 / 60;

	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	/**
	 * Both audio managers always exist here, while the engine's getters throw
	 * IllegalStateException unless EngineOptions asked for sound or music.
	 */
	private final MusicManager mMusicManager = new MusicManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadQueue = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTick;
	private double mNextTick;

	private final Runnable mFrame = this::onFrame;

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public Camera getCamera() { return mCamera; }
	public void setScene(Scene pScene) { mScene = pScene; }
	public TextureManager getTextureManager() { return mTextureManager; }
	public FontManager getFontManager() { return mFontManager; }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mVertexBufferObjectManager; }
	public MusicManager getMusicManager() { return mMusicManager; }
	public SoundManager getSoundManager() { return mSoundManager; }
	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.add(pUpdateHandler); }
	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) { mUpdateHandlers.remove(pUpdateHandler); }
	public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	/** Queued from any thread; run at the start of the next frame. */
	public void runOnUpdateThread(Runnable pRunnable) {
		synchronized (mUpdateThreadQueue) {
			mUpdateThreadQueue.add(pRunnable);
		}
	}

	public void start() {
		if (!mRunning) {
			mRunning = true;
			mLastTick = SystemClock.uptimeMillis();
			mNextTick = mLastTick + FRAME_MS;
			mHandler.postAtTime(mFrame, (long) Math.ceil(mNextTick));
		}
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mFrame);
	}

	private void onFrame() {
		long now = SystemClock.uptimeMillis();
		float elapsed = (now - mLastTick) / 1000f;
		mLastTick = now;
		mNextTick = Math.max(mNextTick + FRAME_MS, now);
		mHandler.postAtTime(mFrame, (long) Math.ceil(mNextTick));
		onUpdate(elapsed);
	}

	/** One frame. */
	public void onUpdate(float pSeconds) {
		Runnable[] queued;
		synchronized (mUpdateThreadQueue) {
			queued = mUpdateThreadQueue.toArray(new Runnable[0]);
			mUpdateThreadQueue.clear();
		}
		for (Runnable runnable : queued) {
			runnable.run();
		}
		for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
			if (mUpdateHandlers.contains(handler)) {
				handler.onUpdate(pSeconds);
			}
		}
		if (mScene != null) {
			mScene.onUpdate(pSeconds);
		}
		mCamera.onUpdate(pSeconds);
	}

	/** A view touch: pixels to camera units (y flipped); first the HUD in screen coordinates, then the scene in world coordinates. */
	public boolean onTouch(MotionEvent pMotionEvent, int pViewWidth, int pViewHeight) {
		int index = pMotionEvent.getActionIndex();
		int masked = pMotionEvent.getActionMasked();
		int action = masked == MotionEvent.ACTION_POINTER_DOWN ? TouchEvent.ACTION_DOWN : masked == MotionEvent.ACTION_POINTER_UP ? TouchEvent.ACTION_UP : masked;
		if (action > TouchEvent.ACTION_CANCEL) {
			return false;
		}
		float viewWidth = pViewWidth > 0 ? pViewWidth : mCamera.getWidth();
		float viewHeight = pViewHeight > 0 ? pViewHeight : mCamera.getHeight();
		float x = pMotionEvent.getX(index) / viewWidth * mCamera.getWidth();
		float y = (1 - pMotionEvent.getY(index) / viewHeight) * mCamera.getHeight();
		TouchEvent event = TouchEvent.obtain(x, y, action);
		if (mCamera.hasHUD() && mCamera.getHUD().onSceneTouchEvent(event)) {
			return true;
		}
		if (mScene == null) {
			return false;
		}
		event.set(mCamera.getXMin() + x, mCamera.getYMin() + y);
		return mScene.onSceneTouchEvent(event);
	}
}
