package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for the 2D engine's Sound: an audio entity that also keeps its rate (no sound). */
public class Sound extends BaseAudioEntity {
	private float mRate = 1;

	Sound() {
	}

	public void setRate(float pRate) { mRate = pRate; }
	public float getRate() { return mRate; }
}
