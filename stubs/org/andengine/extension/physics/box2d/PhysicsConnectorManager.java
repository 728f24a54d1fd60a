package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's PhysicsConnectorManager: the world's connectors, found by shape. */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	private static final long serialVersionUID = 1L;

	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}

	public Body findBodyByShape(final IEntity pShape) {
		final PhysicsConnector connector = this.findPhysicsConnectorByShape(pShape);
		return connector == null ? null : connector.getBody();
	}
}
