/*
 * Runs the real GameActivity under Robolectric on an 800 by 480 landscape screen. It starts the
 * app, reaches a new GameScene with a seeded Random, then plays by sending touches and back
 * presses and advancing the main looper's clock. Helpers read and write private fields anywhere up
 * a class's hierarchy, and static ones through a Class, so tests can check and control state
 * GameScene does not expose. Nothing advances between calls except through idle, so all timing in
 * a test comes from its own idle calls.
 */
package com.mellenex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.mellenex.activity.GameActivity;
import com.mellenex.base.BaseScene;
import com.mellenex.base.CoolDown;
import com.mellenex.manager.SFXManager;
import com.mellenex.manager.SceneManager;
import com.mellenex.scene.GameScene;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.view.RenderSurfaceView;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Plays the game as a user would: starts GameActivity, touches its view, presses back, lets time pass. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public abstract class GameRobot {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;

	/** Starts the app and waits through the splash to the main menu. */
	protected GameActivity start() {
		// setup moves the activity through create, start and resume.
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Waits 2.5 s for the splash screen to give way to the main menu.
		idle(2.5);
		return activity;
	}

	/**
	 * Starts the app, taps play and sets the new game's Random before its first frame, so that a
	 * run repeats; the shared cool-down starts as in a new process (Robolectric's clock restarts).
	 */
	protected GameScene play(Random random) {
		start();
		// 400,130 is the play button; it is held for 50 ms before release.
		touch(MotionEvent.ACTION_DOWN, 400, 130);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, 400, 130);
		GameScene game = (GameScene) scene();
		// The Random is replaced before any idle runs, so the new scene has made no draws yet.
		setField(game, "mRandom", random);
		// The shared cool-down would otherwise hold a time taken from the restarted Robolectric
		// clock.
		setField(CoolDown.sharedCoolDown(), "mLastTime", 0L);
		return game;
	}

	protected static BaseScene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected static void idle(double seconds) {
		// Advances the paused main looper's clock by the given time and runs every task due by
		// then. Fractions below 1 ms are dropped.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** A touch at camera pixels (800 x 480, y up) on the activity's view. */
	protected void touch(int action, float x, float y) {
		// find returns null when no RenderSurfaceView exists, and the dispatch below then throws.
		View view = find(activity.getWindow().getDecorView());
		long now = SystemClock.uptimeMillis();
		// Flips y to Android's top-down axis and scales to the view. On an 800 by 480 view, y 50
		// becomes 430.
		MotionEvent event = MotionEvent.obtain(now, now, action, x / 800 * view.getWidth(), (1 - y / 480) * view.getHeight(), 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		idle(0.05);
		touch(MotionEvent.ACTION_UP, x, y);
		idle(0.05);
	}

	protected void back() {
		// Only a key-down is sent; the 50 ms idle lets the scene act on it.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle(0.05);
	}

	private static View find(View view) {
		// Searches depth-first and returns the first RenderSurfaceView found.
		if (view instanceof RenderSurfaceView) {
			return view;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				View found = find(((ViewGroup) view).getChildAt(i));
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** A private field of an object (or of a class, for a static one). */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object owner, String name) {
		try {
			// A Class owner means a static field, read with a null instance.
			return (T) accessible(owner, name).get(owner instanceof Class ? null : owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Sets a private field, e.g. a seeded Random so that a run repeats. */
	protected static void setField(Object owner, String name, Object value) {
		try {
			accessible(owner, name).set(owner instanceof Class ? null : owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field accessible(Object owner, String name) throws NoSuchFieldException {
		Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
		// Walks up until a class declares the name. If none does, it stops at Object and
		// getDeclaredField throws, which becomes an AssertionError.
		while (type.getSuperclass() != null && !declares(type, name)) {
			type = type.getSuperclass();
		}
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static boolean declares(Class<?> type, String name) {
		for (Field field : type.getDeclaredFields()) {
			if (field.getName().equals(name)) {
				return true;
			}
		}
		return false;
	}

	protected static Sound sound(String name) {
		return field(SFXManager.class, name);
	}

	protected static Music music() {
		return field(SFXManager.class, "mMusic");
	}
}
