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
		Node root = new Node(mBorderSpacing, mBorderSpacing, pTextureAtlas.getWidth() - 2 * mBorderSpacing + mSourceSpacing,
				pTextureAtlas.getHeight() - 2 * mBorderSpacing + mSourceSpacing);
		int extra = 2 * mSourcePadding + mSourceSpacing;
		for (S source : sorted) {
			Node node = root.insert(source.getTextureWidth() + extra, source.getTextureHeight() + extra);
			if (node == null) {
				throw new TextureAtlasBuilderException("Could not build: a " + source.getTextureWidth() + "x" + source.getTextureHeight()
						+ " source does not fit in the " + pTextureAtlas.getWidth() + "x" + pTextureAtlas.getHeight() + " atlas.");
			}
			source.setTexturePosition(node.mX + mSourcePadding, node.mY + mSourcePadding);
		}
	}

	private static final class Node {
		int mX, mY, mWidth, mHeight;
		Node mChildA, mChildB;
		boolean mUsed;

		Node(int pX, int pY, int pWidth, int pHeight) {
			mX = pX;
			mY = pY;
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
				mChildA = new Node(mX, mY, pWidth, mHeight);
				mChildB = new Node(mX + pWidth, mY, mWidth - pWidth, mHeight);
			} else {
				mChildA = new Node(mX, mY, mWidth, pHeight);
				mChildB = new Node(mX, mY + pHeight, mWidth, mHeight - pHeight);
			}
			return mChildA.insert(pWidth, pHeight);
		}
	}
}
