package org.andengine.audio;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the 2D engine's audio entity, what Sound and Music share: volume, playing or paused state and the number of plays (no sound). */
public abstract class BaseAudioEntity {
	private boolean mPlaying, mPaused;
	private float mVolume = 1;
	private int mPlayCount;

	public void play() {
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void pause() {
		if (mPlaying) {
			mPlaying = false;
			mPaused = true;
		}
	}

	public void resume() {
		if (mPaused) {
			mPaused = false;
			mPlaying = true;
		}
	}

	public boolean isPlaying() { return mPlaying; }
	public void setVolume(float pVolume) { mVolume = pVolume; }
	public float getVolume() { return mVolume; }
	/**
	 * Ignored here, while the engine's music and sounds loop their playback when this is set.
	 */
	public void setLooping(boolean pLooping) { }
	public int getPlayCount() { return mPlayCount; }

	/** The factories' base-path rule. */
	public static String checkAssetBasePath(String pBasePath) {
		if (!pBasePath.endsWith("/") && pBasePath.length() > 0) {
			throw new IllegalStateException("pBasePath must end with '/' or be empty.");
		}
		return pBasePath;
	}

	/** Opens the asset as the factories do: a missing one throws IOException. */
	public static void openAsset(Context pContext, String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(pAssetPath)) {
			in.read();
		}
	}
}
