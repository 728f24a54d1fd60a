package org.andengine.ui;

import java.io.IOException;

import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;

/** Stand-in for the 2D engine's IGameInterface: the game's start-up callbacks. */
public interface IGameInterface {
	/**
	 * AndEngine also declares onGameCreated, onResumeGame, onPauseGame, onGameDestroyed here.
	 */
	EngineOptions onCreateEngineOptions();

	void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws IOException;

	void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws IOException;

	void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException;

	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
