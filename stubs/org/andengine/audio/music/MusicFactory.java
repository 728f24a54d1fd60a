package org.andengine.audio.music;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the 2D engine's MusicFactory: music from assets under a base path (a missing asset throws IOException). */
public final class MusicFactory {
	private static String sAssetBasePath = "";

	private MusicFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		if (!pBasePath.endsWith("/") && pBasePath.length() > 0) {
			throw new IllegalStateException("pBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pBasePath;
	}

	public static Music createMusicFromAsset(MusicManager pMusicManager, Context pContext, String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			in.read();
		}
		return new Music(sAssetBasePath + pAssetPath);
	}
}
