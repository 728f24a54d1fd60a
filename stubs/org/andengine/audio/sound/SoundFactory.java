package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for the 2D engine's SoundFactory: sounds from assets under a base path (a missing asset throws IOException). */
public final class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		sAssetBasePath = BaseAudioEntity.checkAssetBasePath(pBasePath);
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		// pSoundManager is ignored; the engine's factory loads the sound into its pool.
		BaseAudioEntity.openAsset(pContext, sAssetBasePath + pAssetPath);
		return new Sound();
	}
}
