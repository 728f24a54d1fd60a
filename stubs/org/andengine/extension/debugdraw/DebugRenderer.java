package org.andengine.extension.debugdraw;

import org.andengine.entity.Entity;
import org.andengine.extension.physics.box2d.PhysicsWorld;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/** Stand-in for the 2D engine's debug-draw extension: an entity that draws nothing. */
public class DebugRenderer extends Entity {
	/**
	 * Both arguments are ignored and nothing is drawn, while AndEngine's DebugRenderer outlines
	 * the world's bodies.
	 */
	public DebugRenderer(final PhysicsWorld pWorld, final VertexBufferObjectManager pVertexBufferObjectManager) {
	}
}
