package org.andengine.audio.sound;

/** Stand-in for the 2D engine's SoundManager (plays nothing, so it holds nothing). */
public class SoundManager {
}
