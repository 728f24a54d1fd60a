/*
 * Plays a landing sound when a body tagged as shell, item or bomb starts touching anything. The
 * tag is read from a HashMap stored as the body's user data under "type".
 */
package com.mellenex.scene;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.mellenex.activity.GameActivity;
import com.mellenex.manager.SFXManager;

import java.util.HashMap;

/**
 * The world's contact listener: a shell, item or bomb body touching another body plays its
 * landing sound. It only plays sounds, so no body changes during the step.
 */
public class WorldContact implements ContactListener {

	private final GameActivity mActivity;

	public WorldContact(final GameActivity activity) {
		mActivity = activity;
	}

	@Override
	public void beginContact(final Contact contact) {
		// Both fixtures are checked, so two tagged bodies meeting play both sounds, and a body
		// touching several others plays once per new contact.
		playLandingSound(contact.getFixtureA().getBody());
		playLandingSound(contact.getFixtureB().getBody());
	}

	private static void playLandingSound(final Body body) {
		// Bodies without a map as user data, such as the ground boxes Entities creates, are
		// skipped.
		if (!(body.getUserData() instanceof HashMap)) {
			return;
		}
		final Object type = ((HashMap<?, ?>) body.getUserData()).get("type");
		if ("shell".equals(type)) {
			SFXManager.playsShellSound(1, 1);
		} else if ("item".equals(type)) {
			SFXManager.playsItemFalldownSound(1, 1);
		} else if ("bomb".equals(type)) {
			SFXManager.playsBombdropSound(1, 1);
		}
	}

	@Override
	public void endContact(final Contact contact) {
	}

	@Override
	public void preSolve(final Contact contact, final Manifold oldManifold) {
	}

	@Override
	public void postSolve(final Contact contact, final ContactImpulse impulse) {
	}
}
