package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;

/** Stand-in for the 2D engine's FixedStepPhysicsWorld: steps at a fixed rate, accumulating elapsed time. */
public class FixedStepPhysicsWorld extends PhysicsWorld {
	private final float mStepLength;
	private float mAccumulated;

	public FixedStepPhysicsWorld(final int pStepsPerSecond, final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations,
			final int pPositionIterations) {
		super(pGravity, pAllowSleep, pVelocityIterations, pPositionIterations);
		this.mStepLength = 1.0f / pStepsPerSecond;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		this.mAccumulated += pSecondsElapsed;
		// Steps as often as the accumulated time allows, while AndEngine caps the steps taken in
		// one update.
		while (this.mAccumulated >= this.mStepLength) {
			this.mWorld.step(this.mStepLength, this.mVelocityIterations, this.mPositionIterations);
			this.mAccumulated -= this.mStepLength;
			this.updateConnectors();
		}
	}

	@Override
	public void reset() {
		this.mAccumulated = 0;
	}
}
