package org.andengine.audio.sound;

/** Stand-in for the 2D engine's Sound: keeps volume, rate, looping, playing or paused state and the number of plays (no sound). */
public class Sound {
	private final String mAssetPath;
	private boolean mPlaying, mPaused, mLooping;
	private float mVolume = 1, mRate = 1;
	private int mPlayCount;

	Sound(String pAssetPath) {
		mAssetPath = pAssetPath;
	}


	public void play() {
		mPlaying = true;
		mPaused = false;
		mPlayCount++;
	}

	public void stop() {
		mPlaying = false;
		mPaused = false;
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
	public void setRate(float pRate) { mRate = pRate; }
	public float getRate() { return mRate; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
	public int getPlayCount() { return mPlayCount; }
}
