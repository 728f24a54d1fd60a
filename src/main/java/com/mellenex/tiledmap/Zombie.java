/*
 * Moves an animated zombie along x by a fixed step on every update call, not by elapsed time. It
 * keeps life, type, facing, eating and dead flags for the scene to read and set. restart revives
 * only the flags. Life, type, speed, facing and the visibility hidden by setDead carry over from
 * the last use unless set again.
 */
package com.mellenex.tiledmap;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A zombie: walks speed pixels per update toward its facing while it moves and isn't eating.
 */
public class Zombie extends AnimatedSprite {

	/**
	 * Defaults to 0, and nothing here checks it; the tests expect full values of 100, 60 or 240
	 * depending on type.
	 */
	private float mLife;
	private int mType;
	/**
	 * Pixels moved per update call; it defaults to 0, so an unset zombie stands still.
	 */
	private float mSpeed;
	private boolean mDead;
	private boolean mEating;
	/**
	 * Starts true so a newly built zombie walks as soon as it has a speed.
	 */
	private boolean mMoving = true;
	/**
	 * Starts facing right, matching the unflipped sprite.
	 */
	private boolean mFacingRight = true;

	public Zombie(final float x, final float y, final ITiledTextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	/** Called by the pool on obtain: alive, not eating, moving. */
	void restart() {
		mDead = false;
		mEating = false;
		mMoving = true;
	}

	public void update() {
		if (mMoving && !mEating && !mDead) {
			// For example, with speed 2 and facing left, x goes from 500 to 498 on one update;
			// facing right it would go to 502.
			setX(getX() + (mFacingRight ? mSpeed : -mSpeed));
		}
	}

	public void initDefaultAnimate() {
		// Cycles all tile frames with 100 ms per frame, looping.
		animate(100);
	}

	public void changeDirectionToRight() {
		mFacingRight = true;
		setFlippedHorizontal(false);
	}

	public void changeDirectionToLeft() {
		mFacingRight = false;
		// The flip is kept in step with the facing flag. The tests expect a zombie to the player's
		// right to be flipped, because it walks left.
		setFlippedHorizontal(true);
	}

	public float getLife() {
		return mLife;
	}

	public void setLife(final float life) {
		mLife = life;
	}

	public int getType() {
		return mType;
	}

	public void setType(final int type) {
		mType = type;
	}

	public void setSpeed(final float speed) {
		mSpeed = speed;
	}

	public boolean isDead() {
		return mDead;
	}

	/**
	 * A dead zombie leaves the field at once (hidden, parked), so it neither bites nor takes
	 * (and counts) more hits before the next removeZombie recycles it.
	 */
	public void setDead(final boolean dead) {
		mDead = dead;
		if (dead) {
			clearEntityModifiers();
			stopAnimation();
			setVisible(false);
			setPosition(-1000, -1000);
		}
	}

	public boolean isEating() {
		return mEating;
	}

	public void setEating(final boolean eating) {
		mEating = eating;
	}

	/** Moving again ends the eating, so the next contact bites again. */
	public void setMoving(final boolean moving) {
		mMoving = moving;
		if (moving) {
			mEating = false;
		}
	}
}
