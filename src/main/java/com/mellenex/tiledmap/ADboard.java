/*
 * A rectangle that, on show(), eases down over half a second to the top of the screen and asks the
 * activity for the full-screen ad.
 */
package com.mellenex.tiledmap;

import com.mellenex.manager.ResourcesManager;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * The menu's ad board: waits in the HUD just above the top edge; show() slides it down into view
 * and shows the full-screen ad.
 */
public class ADboard extends Rectangle {

	private HUD mHud;

	public ADboard(final float x, final float y, final float w, final float h, final VertexBufferObjectManager vbom) {
		super(x, y, w, h, vbom);
	}

	public void init(final HUD hud) {
		mHud = hud;
	}

	public void show() {
		// Clearing first lets a second show() restart the slide from wherever the board is,
		// instead of running two moves at once.
		clearEntityModifiers();
		// The target y is the screen height minus half the board's height, so with a centre anchor
		// its top edge ends at the screen's top.
		registerEntityModifier(new MoveModifier(0.5f, getX(), getY(), getX(), ResourcesManager.CAMERA_HEIGHT - getHeight() * 0.5f, EaseStrongOut.getInstance()));
		ResourcesManager.getInstance().activity.showInterstitialAds();
	}
}
