package org.andengine.audio.sound;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/** Stand-in for the 2D engine's SoundFactory: sounds from assets under a base path (a missing asset throws IOException). */
public final class SoundFactory {
	private static String sAssetBasePath = "";

	private SoundFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		if (!pBasePath.endsWith("/") && pBasePath.length() > 0) {
			throw new IllegalStateException("pBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pBasePath;
	}

	public static Sound createSoundFromAsset(SoundManager pSoundManager, Context pContext, String pAssetPath) throws IOException {
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			in.read();
		}
		return new Sound(sAssetBasePath + pAssetPath);
	}
}
