package org.andengine.engine.options;

/** Stand-in for the 2D engine's AudioOptions: takes whether sound and music are wanted (nothing plays). */
public class AudioOptions {
	/**
	 * Dropped here; the engine creates its sound manager only when this is set.
	 */
	public AudioOptions setNeedsSound(boolean pNeedsSound) { return this; }

	public AudioOptions setNeedsMusic(boolean pNeedsMusic) { return this; }
}
