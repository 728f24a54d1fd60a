package com.mellenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SceneManager;
import com.mellenex.scene.MainMenuScene;

import org.junit.Test;

public class MainMenuTest extends GameRobot {

	@Test
	public void startShowsSplashThenMenuWithMusic() {
		controller = org.robolectric.Robolectric.buildActivity(com.mellenex.activity.GameActivity.class).setup();
		activity = controller.get();
		idle(0.5);
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, scene().getSceneType());
		idle(2);
		MainMenuScene menu = (MainMenuScene) scene();
		assertEquals(SceneManager.SceneType.SCENE_MENU, menu.getSceneType());
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		assertTrue(menu.playbutton.getScaleX() != 1.0f || ResourcesManager.getInstance().splash_region == null);
	}
}
