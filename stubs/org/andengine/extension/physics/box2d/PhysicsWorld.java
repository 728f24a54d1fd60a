package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Box2D;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for the 2D engine's PhysicsWorld: a libGDX Box2D World, stepped as an update handler by FixedStepPhysicsWorld. */
public abstract class PhysicsWorld implements IUpdateHandler {
	static {
		Box2D.init();
	}

	protected final World mWorld;
	protected final int mVelocityIterations;
	protected final int mPositionIterations;
	protected final PhysicsConnectorManager mPhysicsConnectorManager = new PhysicsConnectorManager();
	/** Joints still alive in Box2D; destroying a body destroys its joints. */
	private final Set<Joint> mJoints = new HashSet<Joint>();

	/**
	 * The class is abstract and does not step the world itself, while AndEngine's PhysicsWorld
	 * steps it by each frame's elapsed time.
	 */
	public PhysicsWorld(final Vector2 pGravity, final boolean pAllowSleep, final int pVelocityIterations, final int pPositionIterations) {
		this.mWorld = new World(pGravity, pAllowSleep);
		this.mVelocityIterations = pVelocityIterations;
		this.mPositionIterations = pPositionIterations;
	}

	protected void updateConnectors() {
		for (int i = 0; i < this.mPhysicsConnectorManager.size(); i++) {
			this.mPhysicsConnectorManager.get(i).update();
		}
	}

	public Body createBody(final BodyDef pDef) {
		return this.mWorld.createBody(pDef);
	}

	public void destroyBody(final Body pBody) {
		for (final JointEdge edge : pBody.getJointList()) {
			this.mJoints.remove(edge.joint);
		}
		this.mWorld.destroyBody(pBody);
	}

	public Joint createJoint(final JointDef pDef) {
		final Joint joint = this.mWorld.createJoint(pDef);
		this.mJoints.add(joint);
		return joint;
	}

	public void destroyJoint(final Joint pJoint) {
		// A joint not made through createJoint, or one already gone with its body, is skipped
		// here, while AndEngine passes every joint straight to Box2D.
		if (this.mJoints.remove(pJoint)) {
			this.mWorld.destroyJoint(pJoint);
		}
	}

	public void setContactListener(final ContactListener pListener) {
		this.mWorld.setContactListener(pListener);
	}

	public Iterator<Body> getBodies() {
		final Array<Body> bodies = new Array<Body>();
		this.mWorld.getBodies(bodies);
		final ArrayList<Body> list = new ArrayList<Body>(bodies.size);
		for (final Body body : bodies) {
			list.add(body);
		}
		return list.iterator();
	}

	public void registerPhysicsConnector(final PhysicsConnector pConnector) {
		this.mPhysicsConnectorManager.add(pConnector);
	}

	public void unregisterPhysicsConnector(final PhysicsConnector pConnector) {
		this.mPhysicsConnectorManager.remove(pConnector);
	}

	public PhysicsConnectorManager getPhysicsConnectorManager() {
		return this.mPhysicsConnectorManager;
	}

	public void clearPhysicsConnectors() {
		this.mPhysicsConnectorManager.clear();
	}

	public void dispose() {
		this.mJoints.clear();
		this.mWorld.dispose();
	}
}
