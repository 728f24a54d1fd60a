package org.andengine.audio.music;

/** Stand-in for the 2D engine's MusicManager (plays nothing, so it holds nothing). */
public class MusicManager {
}
