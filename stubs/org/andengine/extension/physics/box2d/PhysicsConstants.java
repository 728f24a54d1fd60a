package org.andengine.extension.physics.box2d;

/** Stand-in for the 2D engine's PhysicsConstants: 32 pixels to the metre. */
public final class PhysicsConstants {
	public static final float PIXEL_TO_METER_RATIO_DEFAULT = 32f;

	private PhysicsConstants() {
	}
}
