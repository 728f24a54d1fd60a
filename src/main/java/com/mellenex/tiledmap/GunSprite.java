/*
 * Holds one gun's tuning values next to its sprite: ammunition and its maximum, a jump angle,
 * position offsets, a shot cool-down, a power that can be doubled or reset, and whether spent
 * shells are shown. Apart from the ammo and power helpers, every member only stores or returns a
 * value.
 */
package com.mellenex.tiledmap;

import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * A gun in the player's hand with the values GameScene.initGuns sets: ammo, recoil, offsets,
 * shot delay and power.
 */
public class GunSprite extends Sprite {

	private boolean mShowBulletShell;
	private int mBullet;
	/**
	 * Ammunition starts at 0 and stays there until refillBullet runs after setMaxBullet, or
	 * setBullet is called.
	 */
	private int mMaxBullet;
	private float mJumpAngle;
	private float mDx1;
	private float mDx2;
	private float mDy;
	private float mBulletdx1;
	private float mBulletdy1;
	private float mBulletdx2;
	private float mBulletdy2;
	private int mCooldown;
	private float mPower;
	private float mMaxPower;
	private float mGunfireDy;

	public GunSprite(final float x, final float y, final ITextureRegion region, final VertexBufferObjectManager vbom) {
		super(x, y, region, vbom);
	}

	public void refillBullet() {
		// Refilling copies the maximum, so setMaxBullet must come first; with a maximum of 30, a
		// gun at 4 rounds goes back to 30.
		mBullet = mMaxBullet;
	}

	public void doublePower() {
		// Doubling is based on the maximum, not on the current power, so calling it twice still
		// gives exactly twice the maximum: with a maximum of 5, the power becomes 10 until
		// resetPower sets it back to 5.
		mPower = mMaxPower * 2;
	}

	public void resetPower() {
		mPower = mMaxPower;
	}

	public boolean getShowBulletShell() { return mShowBulletShell; }
	public void setShowBulletShell(final boolean show) { mShowBulletShell = show; }
	public int getBullet() { return mBullet; }
	public void setBullet(final int bullet) { mBullet = bullet; }
	public void setMaxBullet(final int maxBullet) { mMaxBullet = maxBullet; }
	public float getJumpAngle() { return mJumpAngle; }
	public void setJumpAngle(final float angle) { mJumpAngle = angle; }
	public float getDx1() { return mDx1; }
	public void setDx1(final float dx1) { mDx1 = dx1; }
	public float getDx2() { return mDx2; }
	public void setDx2(final float dx2) { mDx2 = dx2; }
	public float getDy() { return mDy; }
	public void setDy(final float dy) { mDy = dy; }
	public float getBulletdx1() { return mBulletdx1; }
	public void setBulletdx1(final float v) { mBulletdx1 = v; }
	public float getBulletdy1() { return mBulletdy1; }
	public void setBulletdy1(final float v) { mBulletdy1 = v; }
	public float getBulletdx2() { return mBulletdx2; }
	public void setBulletdx2(final float v) { mBulletdx2 = v; }
	public float getBulletdy2() { return mBulletdy2; }
	public void setBulletdy2(final float v) { mBulletdy2 = v; }
	public int getCooldown() { return mCooldown; }
	public void setCooldown(final int ms) { mCooldown = ms; }
	public float getPower() { return mPower; }
	public void setPower(final float power) { mPower = power; }
	public void setMaxPower(final float maxPower) { mMaxPower = maxPower; }
	public float getGunfireDy() { return mGunfireDy; }
	public void setGunfireDy(final float dy) { mGunfireDy = dy; }
}
