package org.andengine.opengl.texture.atlas.buildable.builder;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * Stand-in for the 2D engine's BlackPawnTextureAtlasBuilder: packs sources, biggest first, by splitting free space
 * in a binary tree; each source takes its size plus padding on every side plus spacing, inside the border spacing.
 */
public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends ITexture> implements ITextureAtlasBuilder<S, T> {
	private final int mBorderSpacing, mSourceSpacing, mSourcePadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSourceSpacing, int pSourcePadding) {
		mBorderSpacing = pBorderSpacing;
		mSourceSpacing = pSourceSpacing;
		mSourcePadding = pSourcePadding;
	}

	@Override
	public void build(T pTextureAtlas, List<S> pSources) throws TextureAtlasBuilderException {
		List<S> sorted = new ArrayList<S>(pSources);
		sorted.sort(Comparator.comparingInt(s -> -s.getTextureWidth() * s.getTextureHeight()));
		Node root = new Node(pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing, pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
		int extra = 2 * mSourcePadding + mSourceSpacing;
		for (S source : sorted) {
			// Only checks that each source fits and records no positions, while AndEngine's
			// builder places each source in the atlas.
			if (root.insert(source.getTextureWidth() + extra, source.getTextureHeight() + extra) == null) {
				throw new TextureAtlasBuilderException("Could not build: a " + source.getTextureWidth() + "x" + source.getTextureHeight()
						+ " source does not fit in the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
		}
	}

	private static final class Node {
		final int mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(int pWidth, int pHeight) {
			mWidth = pWidth;
			mHeight = pHeight;
		}

		Node insert(int pWidth, int pHeight) {
			if (mChildA != null) {
				Node node = mChildA.insert(pWidth, pHeight);
				return node != null ? node : mChildB.insert(pWidth, pHeight);
			}
			if (mUsed || pWidth > mWidth || pHeight > mHeight) {
				return null;
			}
			if (pWidth == mWidth && pHeight == mHeight) {
				mUsed = true;
				return this;
			}
			if (mWidth - pWidth > mHeight - pHeight) {
				mChildA = new Node(pWidth, mHeight);
				mChildB = new Node(mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mWidth, pHeight);
				mChildB = new Node(mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
