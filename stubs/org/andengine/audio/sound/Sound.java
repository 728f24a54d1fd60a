package org.andengine.audio.sound;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for the 2D engine's Sound: an audio entity that also takes a rate (no sound). */
public class Sound extends BaseAudioEntity {
	Sound() {
	}

	/**
	 * Ignored here; the engine's Sound applies the rate to its stream.
	 */
	public void setRate(float pRate) { }
}
