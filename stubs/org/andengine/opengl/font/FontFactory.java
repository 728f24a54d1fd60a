package org.andengine.opengl.font;

import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;

/** Stand-in for the 2D engine's FontFactory: fonts from TTF assets under a base path (a missing asset throws). */
public final class FontFactory {
	private static String sAssetBasePath = "";

	private FontFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		if (!pBasePath.endsWith("/") && pBasePath.length() > 0) {
			throw new IllegalStateException("pBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pBasePath;
	}

	public static Font createFromAsset(FontManager pFontManager, ITexture pTexture, AssetManager pAssetManager, String pAssetPath,
			float pSize, boolean pAntiAlias, int pColor) {
		try (InputStream in = pAssetManager.open(sAssetBasePath + pAssetPath)) {
			// Only opens the asset, while AndEngine builds a typeface from it with the given
			// anti-alias and colour.
			in.read();
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading font asset: " + sAssetBasePath + pAssetPath, e);
		}
		return new Font(pTexture, pSize);
	}
}
