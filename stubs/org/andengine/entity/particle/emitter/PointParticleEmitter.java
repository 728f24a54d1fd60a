package org.andengine.entity.particle.emitter;

/** Stand-in for the 2D engine's PointParticleEmitter: a single point. */
public class PointParticleEmitter implements IParticleEmitter {
	private float mCenterX, mCenterY;

	public PointParticleEmitter(float pCenterX, float pCenterY) { setCenter(pCenterX, pCenterY); }

	public void setCenter(float pCenterX, float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
	}

	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
}
