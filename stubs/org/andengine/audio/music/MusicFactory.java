package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;

import org.andengine.audio.BaseAudioEntity;

/** Stand-in for the 2D engine's MusicFactory: music from assets under a base path (a missing asset throws IOException). */
public final class MusicFactory {
	private static String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		sAssetBasePath = BaseAudioEntity.checkAssetBasePath(pBasePath);
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		// pMusicManager is ignored; the engine's factory adds the new music to it.
		BaseAudioEntity.openAsset(pContext, sAssetBasePath + pAssetPath);
		return new Music();
	}
}
