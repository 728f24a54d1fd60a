/*
 * Draws layers that shift with a parallax value: each layer remembers its start position and, on
 * every setParallaxValue, moves to that start plus the value times its own per-axis factor. Layers
 * marked as repeating keep their offset inside one width or height.
 */
package com.mellenex.scene;

import java.util.ArrayList;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.background.Background;

/**
 * A background of layers in screen coordinates. setParallaxValue moves each layer by its own
 * factors times the value; a repeated layer tiles, so its offset wraps within its size.
 */
public class ParallaxBackground2d extends Background {

	final ArrayList<ParallaxBackground2dEntity> mEntities = new ArrayList<ParallaxBackground2dEntity>();
	private float mParallaxX;
	private float mParallaxY;

	public ParallaxBackground2d(final float r, final float g, final float b) {
		super(r, g, b);
	}

	public void attachParallaxEntity(final ParallaxBackground2dEntity entity) {
		mEntities.add(entity);
		// Applying the current value right away lines up a layer added late with the others.
		entity.apply(mParallaxX, mParallaxY);
	}

	public void setParallaxValue(final float x, final float y) {
		mParallaxX = x;
		mParallaxY = y;
		for (final ParallaxBackground2dEntity e : mEntities) {
			e.apply(x, y);
		}
	}

	public static class ParallaxBackground2dEntity {
		final float mFactorX;
		final float mFactorY;
		final IEntity mEntity;
		final boolean mRepeatX;
		final boolean mRepeatY;
		final float mBaseX;
		final float mBaseY;

		public ParallaxBackground2dEntity(final float factorX, final float factorY, final IEntity entity, final boolean repeatX, final boolean repeatY) {
			mFactorX = factorX;
			mFactorY = factorY;
			mEntity = entity;
			mRepeatX = repeatX;
			mRepeatY = repeatY;
			mBaseX = entity.getX();
			mBaseY = entity.getY();
		}

		void apply(final float x, final float y) {
			final float offsetX = wrap(mFactorX * x, mEntity.getWidthScaled(), mRepeatX);
			final float offsetY = wrap(mFactorY * y, mEntity.getHeightScaled(), mRepeatY);
			mEntity.setPosition(mBaseX + offsetX, mBaseY + offsetY);
		}

		private static float wrap(final float offset, final float size, final boolean repeat) {
			// Java's % keeps the sign of the offset, so results stay between -size and size:
			// factor 0.5, x = -600 and a width of 256 give -300 % 256 = -44. A size of zero skips
			// wrapping, since % by zero would give NaN.
			return repeat && size > 0 ? offset % size : offset;
		}
	}
}
