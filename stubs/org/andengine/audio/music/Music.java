package org.andengine.audio.music;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for the 2D engine's Music: an audio entity (no sound). */
public class Music extends BaseAudioEntity {
	Music() {
	}
}
