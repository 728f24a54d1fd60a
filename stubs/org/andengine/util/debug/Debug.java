package org.andengine.util.debug;

import android.util.Log;

/** Stand-in for the 2D engine's Debug: logs through android.util.Log. */
public final class Debug {
	private static final String TAG = "AndEngine";

	private Debug() {
	}

	public static void e(Throwable pThrowable) { Log.e(TAG, String.valueOf(pThrowable), pThrowable); }
}
