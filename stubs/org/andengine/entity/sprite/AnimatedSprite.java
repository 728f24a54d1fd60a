package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's AnimatedSprite: steps through its tiles with time while animating. */
public class AnimatedSprite extends TiledSprite {
	private boolean mAnimationRunning;
	private boolean mLoop;
	private long mFrameDurationMs;
	private float mAnimationSeconds;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVbom) { super(pX, pY, pTiledTextureRegion, pVbom); }
	public void animate(long pFrameDurationMs) { animate(pFrameDurationMs, true); }

	public void animate(long pFrameDurationMs, boolean pLoop) {
		mFrameDurationMs = pFrameDurationMs;
		mLoop = pLoop;
		mAnimationSeconds = 0;
		mAnimationRunning = true;
		setCurrentTileIndex(0);
	}

	public void stopAnimation() { mAnimationRunning = false; }

	public void stopAnimation(int pTileIndex) {
		mAnimationRunning = false;
		setCurrentTileIndex(pTileIndex);
	}

	public boolean isAnimationRunning() { return mAnimationRunning; }

	@Override
	protected void onManagedUpdate(float pSeconds) {
		if (mAnimationRunning) {
			mAnimationSeconds += pSeconds;
			int frame = (int) (mAnimationSeconds * 1000 / mFrameDurationMs);
			int count = getTileCount();
			if (frame >= count && !mLoop) {
				mAnimationRunning = false;
				setCurrentTileIndex(count - 1);
			} else {
				setCurrentTileIndex(frame % count);
			}
		}
		super.onManagedUpdate(pSeconds);
	}
}
