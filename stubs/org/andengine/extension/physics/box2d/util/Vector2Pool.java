package org.andengine.extension.physics.box2d.util;

import com.badlogic.gdx.math.Vector2;

import java.util.ArrayDeque;

/** Stand-in for the 2D engine's Vector2Pool: a shared pool of reusable Vector2s. */
public final class Vector2Pool {
	private static final ArrayDeque<Vector2> POOL = new ArrayDeque<Vector2>();

	private Vector2Pool() {
	}

	public static synchronized Vector2 obtain() {
		final Vector2 v = POOL.poll();
		return v == null ? new Vector2() : v.set(0, 0);
	}

	public static Vector2 obtain(final float pX, final float pY) {
		return obtain().set(pX, pY);
	}

	public static synchronized void recycle(final Vector2 pVector) {
		POOL.push(pVector);
	}
}
