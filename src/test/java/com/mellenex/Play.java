/*
 * Replays a scripted session of steps and prints what the screen holds after each. The steps come
 * from the input property, separated by semicolons, each a verb followed by numbers. For example,
 * "tap 400 240; wait 1.5; back" calls tap(400, 240), idles 1.5 s and presses back, printing after
 * each. show lists the current scene class and camera centre, then walks the scene and HUD trees
 * through print.
 */
package com.mellenex;

import android.view.MotionEvent;

import com.mellenex.manager.ResourcesManager;

import java.lang.reflect.Field;
import java.util.IdentityHashMap;
import java.util.Map;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

import stub.scoreserver.ScoreServer;

/**
 * The start (README): GameActivity under Robolectric, the score-server stand-in on 127.0.0.1:8765,
 * and the screen printed as text after the splash, the menu and each step of -Dinput.
 */
public class Play extends GameRobot {

	@Test
	public void run() throws Exception {
		ScoreServer server = new ScoreServer();
		server.start(8765);
		try {
			controller = org.robolectric.Robolectric.buildActivity(com.mellenex.activity.GameActivity.class).setup();
			activity = controller.get();
			show("start");
			idle(2.5);
			show("after the splash");
			// With no input property, the empty string splits into one empty step whose first word
			// is empty, so it falls to default.
			for (String step : System.getProperty("input", "").split(";")) {
				String[] w = step.trim().split("\\s+");
				switch (w[0]) {
				case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "hold": touch(MotionEvent.ACTION_DOWN, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "release": touch(MotionEvent.ACTION_UP, Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
				case "back": back(); break;
				case "wait": idle(Double.parseDouble(w[1])); break;
				// continue skips show, so an unknown or blank step prints nothing.
				default: continue;
				}
				show(step.trim());
			}
		} finally {
			server.stop();
		}
	}

	private void show(String title) throws IllegalAccessException {
		// Identity map from each non-null public ResourcesManager field value to the field's name,
		// so a sprite's texture region prints by name. A region held by two fields keeps the name
		// read last.
		Map<Object, String> names = new IdentityHashMap<Object, String>();
		for (Field f : ResourcesManager.class.getFields()) {
			if (f.get(ResourcesManager.getInstance()) != null) {
				names.put(f.get(ResourcesManager.getInstance()), f.getName());
			}
		}
		Camera camera = activity.getEngine().getCamera();
		System.out.printf("== %s: %s, camera centre (%.0f, %.0f)%n", title, scene().getClass().getSimpleName(), camera.getCenterX(), camera.getCenterY());
		// Scene entities are offset by the camera's lower-left corner to get screen pixels; HUD
		// entities already are, so they get a zero offset.
		print(scene(), names, camera.getXMin(), camera.getYMin(), "scene");
		if (camera.hasHUD()) {
			print(camera.getHUD(), names, 0, 0, "hud");
		}
	}

	/** Each visible sprite or text that lies on the screen, in screen pixels. */
	private static void print(IEntity entity, Map<Object, String> names, float left, float bottom, String layer) {
		// An invisible entity hides its whole subtree, so the children are skipped too.
		if (!entity.isVisible()) {
			return;
		}
		if (entity instanceof Sprite || entity instanceof Text) {
			float[] c = entity.getSceneCenterCoordinates();
			float x = c[0] - left, y = c[1] - bottom;
			// Keeps an entity whose centre is less than half its unscaled size outside the 800 x
			// 480 screen. A 100-wide sprite centred at x = -40 is printed; one at x = -60 is not.
			if (x > -entity.getWidth() / 2 && x < 800 + entity.getWidth() / 2 && y > -entity.getHeight() / 2 && y < 480 + entity.getHeight() / 2) {
				// A sprite whose region no ResourcesManager field holds prints as "null".
				String what = entity instanceof Text ? "text \"" + ((Text) entity).getText() + "\"" : String.valueOf(names.get(((Sprite) entity).getTextureRegion()));
				if (entity instanceof TiledSprite) {
					what += " tile " + ((TiledSprite) entity).getCurrentTileIndex();
				}
				System.out.printf("  %-5s %-40s at (%4.0f, %4.0f) %3.0f x %3.0f%n", layer, what, x, y, entity.getWidthScaled(), entity.getHeightScaled());
			}
		}
		for (int i = 0; i < entity.getChildCount(); i++) {
			print(entity.getChildByIndex(i), names, left, bottom, layer);
		}
	}
}
