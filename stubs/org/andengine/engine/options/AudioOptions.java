package org.andengine.engine.options;

/** Stand-in for the 2D engine's AudioOptions: whether sound and music are wanted. */
public class AudioOptions {
	private boolean mNeedsSound;
	private boolean mNeedsMusic;

	public AudioOptions setNeedsSound(boolean pNeedsSound) {
		mNeedsSound = pNeedsSound;
		return this;
	}

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) {
		mNeedsMusic = pNeedsMusic;
		return this;
	}

	public boolean needsSound() { return mNeedsSound; }
	public boolean needsMusic() { return mNeedsMusic; }
}
