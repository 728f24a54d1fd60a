/*
 * Marks a sprite dead once a lifetime in milliseconds has passed since its start time. The death
 * check runs only when update is called, and setDead ends it at once. The pool's restart resets
 * the clock and revives the sprite for reuse.
 */
package com.mellenex.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A short-lived sprite (casing, bullet, bomb, body piece): dead once its lifetime has passed
 * since it was obtained.
 */
public class Shell extends Sprite {

	private long mLifeTime = 2000;
	/**
	 * Set at construction too, so a shell used before any restart counts its lifetime from
	 * creation.
	 */
	private long mStartTime = System.currentTimeMillis();
	private boolean mDead;

	public Shell(final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	/** Called by the pool on obtain: alive, its lifetime counted from now. */
	void restart() {
		mStartTime = System.currentTimeMillis();
		mDead = false;
	}

	public void setLifeTime(final long ms) {
		mLifeTime = ms;
	}

	public void update() {
		// The comparison uses >=, so a lifetime of 0 is dead at the first update. isDead never
		// reads the clock itself, so the flag lags until update runs.
		if (System.currentTimeMillis() - mStartTime >= mLifeTime) {
			mDead = true;
		}
	}

	public boolean isDead() {
		return mDead;
	}

	public void setDead() {
		mDead = true;
	}
}
