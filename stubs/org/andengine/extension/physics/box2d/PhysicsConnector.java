package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's PhysicsConnector: copies a body's position and angle onto its entity. */
public class PhysicsConnector {
	private final IEntity mShape;
	private final Body mBody;
	private final boolean mUpdatePosition;
	private final boolean mUpdateRotation;

	public PhysicsConnector(final IEntity pShape, final Body pBody, final boolean pUpdatePosition, final boolean pUpdateRotation) {
		this.mShape = pShape;
		this.mBody = pBody;
		this.mUpdatePosition = pUpdatePosition;
		this.mUpdateRotation = pUpdateRotation;
	}

	public IEntity getShape() {
		return this.mShape;
	}

	public Body getBody() {
		return this.mBody;
	}

	/**
	 * In this stub the copy runs only when code in this package calls it, whereas the engine's
	 * PhysicsConnector is an update handler whose onUpdate makes the copy each frame.
	 */
	void update() {
		if (this.mUpdatePosition) {
			final Vector2 p = this.mBody.getPosition();
			this.mShape.setPosition(p.x * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, p.y * PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
		}
		if (this.mUpdateRotation) {
			this.mShape.setRotation(-(float) Math.toDegrees(this.mBody.getAngle()));
		}
	}
}
