package org.andengine.audio.music;

/** Stand-in for the 2D engine's Music: keeps volume, looping, playing or paused state and the number of plays (no sound). */
public class Music {
	private final String mAssetPath;
	private boolean mPlaying, mPaused, mLooping, mReleased;
	private float mVolume = 1;
	private int mPlayCount;

	Music(String pAssetPath) {
		mAssetPath = pAssetPath;
	}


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

	public void stop() {
		mPlaying = false;
		mPaused = false;
	}

	public boolean isPlaying() { return mPlaying; }
	public void setLooping(boolean pLooping) { mLooping = pLooping; }
	public boolean isLooping() { return mLooping; }
	public void setVolume(float pVolume) { mVolume = pVolume; }
	public float getVolume() { return mVolume; }
	public int getPlayCount() { return mPlayCount; }
	public boolean isReleased() { return mReleased; }

	public void release() {
		stop();
		mReleased = true;
	}
}
