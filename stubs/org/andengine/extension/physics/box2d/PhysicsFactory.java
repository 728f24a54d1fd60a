package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's PhysicsFactory: fixture defs and box or circle bodies from pixel sizes. */
public final class PhysicsFactory {
	private static final float RATIO = PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;

	private PhysicsFactory() {
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction) {
		final FixtureDef def = new FixtureDef();
		def.density = pDensity;
		def.restitution = pElasticity;
		def.friction = pFriction;
		return def;
	}

	public static FixtureDef createFixtureDef(final float pDensity, final float pElasticity, final float pFriction, final boolean pSensor,
			final short pCategoryBits, final short pMaskBits, final short pGroupIndex) {
		final FixtureDef def = createFixtureDef(pDensity, pElasticity, pFriction);
		def.isSensor = pSensor;
		def.filter.categoryBits = pCategoryBits;
		def.filter.maskBits = pMaskBits;
		def.filter.groupIndex = pGroupIndex;
		return def;
	}

	public static Body createBoxBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyType pType, final FixtureDef pFixtureDef) {
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pEntity.getWidthScaled() * 0.5f / RATIO, pEntity.getHeightScaled() * 0.5f / RATIO);
		return createBody(pWorld, pEntity, shape, pType, pFixtureDef);
	}

	public static Body createBoxBody(final PhysicsWorld pWorld, final float pCenterX, final float pCenterY, final float pWidth, final float pHeight,
			final BodyType pType, final FixtureDef pFixtureDef) {
		final PolygonShape shape = new PolygonShape();
		shape.setAsBox(pWidth * 0.5f / RATIO, pHeight * 0.5f / RATIO);
		return createBody(pWorld, pCenterX, pCenterY, 0, shape, pType, pFixtureDef);
	}

	public static Body createCircleBody(final PhysicsWorld pWorld, final IEntity pEntity, final BodyType pType, final FixtureDef pFixtureDef) {
		final CircleShape shape = new CircleShape();
		shape.setRadius(pEntity.getWidthScaled() * 0.5f / RATIO);
		return createBody(pWorld, pEntity, shape, pType, pFixtureDef);
	}

	/** At the entity's centre in its parent's coordinates (x, y is the anchor point), turned as the entity is. */
	private static Body createBody(final PhysicsWorld pWorld, final IEntity pEntity, final Shape pShape, final BodyType pType, final FixtureDef pFixtureDef) {
		// The body's centre comes from the entity's position in its parent's coordinates. The
		// engine's PhysicsFactory places the body at the entity's scene centre instead, from
		// getSceneCenterCoordinates. The two agree only while the parent's frame matches the
		// scene's, for example an entity attached straight to the scene.
		final float cx = pEntity.getX() + (0.5f - pEntity.getAnchorCenterX()) * pEntity.getWidthScaled();
		final float cy = pEntity.getY() + (0.5f - pEntity.getAnchorCenterY()) * pEntity.getHeightScaled();
		return createBody(pWorld, cx, cy, -(float) Math.toRadians(pEntity.getRotation()), pShape, pType, pFixtureDef);
	}

	private static Body createBody(final PhysicsWorld pWorld, final float pCenterX, final float pCenterY, final float pAngle, final Shape pShape,
			final BodyType pType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pType;
		bodyDef.position.set(pCenterX / RATIO, pCenterY / RATIO);
		bodyDef.angle = pAngle;
		final Body body = pWorld.createBody(bodyDef);
		final Shape previous = pFixtureDef.shape;
		pFixtureDef.shape = pShape;
		body.createFixture(pFixtureDef);
		pFixtureDef.shape = previous;
		pShape.dispose();
		return body;
	}
}
