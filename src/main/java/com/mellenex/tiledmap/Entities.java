/*
 * Turns one TMX object into game content by its type: the player sprite that the camera chases, a
 * static ground box, a decorative house or a dynamic physics box. Positions are converted from the
 * map's top-left, y-down frame into the world's centre-anchored, y-up frame before anything is
 * attached, and unknown types are ignored.
 */
package com.mellenex.tiledmap;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.mellenex.activity.GameActivity;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.scene.GameScene;

import java.util.HashMap;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Builds the map's objects. TMX gives x, y of the top-left corner with y running down from the
 * map's top; the world's y runs up, so an object's bottom edge is at mapHeight - y - h. What is
 * made goes on the scene's last child, the map layer, whose coordinates are world coordinates.
 */
public class Entities {

	public static void addEntity(final GameActivity activity, final GameScene scene, final float x, final float y, final float w, final float h,
			final String type, final float mapWidth, final float mapHeight, final HashMap<String, String> properties) {
		final ResourcesManager rm = ResourcesManager.getInstance();
		final VertexBufferObjectManager vbom = activity.getVertexBufferObjectManager();
		final IEntity layer = scene.getLastChild();
		final float cx = x + w * 0.5f;
		// Example: mapHeight 480, y 400 and h 48 give a bottom edge at 32, so a 64 px tall sprite
		// then gets its centre at 64.
		final float bottom = mapHeight - y - h;

		if (type.equals("player")) {
			final PlayerSprite player = new PlayerSprite(cx, 0, rm.mPlayerRegion, vbom);
			standOn(player, bottom);
			layer.attachChild(player);
			scene.mPlayer = player;
			rm.camera.setChaseEntity(player);
		} else if (type.equals("ground")) {
			// The ground box's centre sits half its height above the bottom edge, and nothing is
			// drawn for it.
			PhysicsFactory.createBoxBody(scene.mPhysicsWorld, cx, bottom + h * 0.5f, w, h, BodyType.StaticBody, GameScene.STATIC_FIXTURE_DEF);
		} else if (type.equals("house1") || type.equals("house2")) {
			final Sprite house = new Sprite(cx, 0, type.equals("house1") ? rm.mHouse1Region : rm.mHouse2Region, vbom);
			standOn(house, bottom);
			layer.attachChild(house);
		} else if (type.equals("box")) {
			final Sprite box = new Sprite(cx, 0, rm.mBoxRegion, vbom);
			standOn(box, bottom);
			layer.attachChild(box);
			// The body is made after standOn so it starts where the sprite stands; the connector
			// then copies the body's position and rotation back to the sprite every step.
			final Body body = PhysicsFactory.createBoxBody(scene.mPhysicsWorld, box, BodyType.DynamicBody, GameScene.OBJECT_LEVEL_FIXTURE_DEF);
			scene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(box, body, true, true));
		}
	}

	/**
	 * Only y is set because x is already the object's centre.
	 */
	private static void standOn(final IEntity entity, final float bottom) {
		entity.setY(bottom + entity.getHeight() * 0.5f);
	}
}
