package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

/**
 * Stand-in for the 2D engine's BitmapTextureAtlasTextureRegionFactory: regions from PNG assets under a shared
 * base path, sized from the PNG header (a missing asset throws IllegalArgumentException).
 */
public final class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	private BitmapTextureAtlasTextureRegionFactory() {
	}

	public static void setAssetBasePath(String pBasePath) {
		if (!pBasePath.endsWith("/") && pBasePath.length() > 0) {
			throw new IllegalStateException("pBasePath must end with '/' or be empty.");
		}
		sAssetBasePath = pBasePath;
	}

	/** Fitted in by the atlas's build(). */
	public static TextureRegion createFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath) {
		int[] size = readPngSize(pContext, pAssetPath);
		// The region holds no atlas or position here, while AndEngine's region is tied to its
		// texture and placed by build().
		return add(pAtlas, new TextureRegion(size[0], size[1]), size);
	}

	/** Placed at x, y now; it must lie within the atlas. */
	public static TextureRegion createFromAsset(BitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		int[] size = readPngSize(pContext, pAssetPath);
		if (pTextureX < 0 || pTextureY < 0 || pTextureX + size[0] > pAtlas.getWidth() || pTextureY + size[1] > pAtlas.getHeight()) {
			throw new IllegalArgumentException("Supplied source " + sAssetBasePath + pAssetPath + " exceeds the bounds of the atlas.");
		}
		return new TextureRegion(size[0], size[1]);
	}

	public static TiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		int[] size = readPngSize(pContext, pAssetPath);
		return add(pAtlas, new TiledTextureRegion(size[0], size[1], pTileColumns, pTileRows), size);
	}

	/** Width and height from the IHDR chunk, bytes 16 to 23 of the file. */
	private static int[] readPngSize(Context pContext, String pAssetPath) {
		try (DataInputStream in = new DataInputStream(pContext.getAssets().open(sAssetBasePath + pAssetPath))) {
			// Only PNG headers give the right size here, while AndEngine reads the bounds of any
			// format BitmapFactory decodes.
			in.skipBytes(16);
			return new int[] { in.readInt(), in.readInt() };
		} catch (IOException e) {
			throw new IllegalArgumentException("Failed loading asset: " + sAssetBasePath + pAssetPath, e);
		}
	}

	/** The atlas gets a source of the PNG's size. */
	private static <R extends TextureRegion> R add(BuildableBitmapTextureAtlas pAtlas, R pRegion, int[] pSize) {
		pAtlas.addTextureAtlasSource(new IBitmapTextureAtlasSource() {
			@Override public int getTextureWidth() { return pSize[0]; }
			@Override public int getTextureHeight() { return pSize[1]; }
		});
		return pRegion;
	}
}
