package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.entity.IEntity;

/** Stand-in for the 2D engine's PhysicsConnectorManager: the world's connectors, found by shape. */
public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> {
	public PhysicsConnector findPhysicsConnectorByShape(final IEntity pShape) {
		for (final PhysicsConnector connector : this) {
			if (connector.getShape() == pShape) {
				return connector;
			}
		}
		return null;
	}
}
