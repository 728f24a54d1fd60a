/*
 * Tracks the scene on screen and performs each switch in a fixed order: load the next scene's
 * resources, set the new scene, then dispose the old one and unload what only it used. The splash
 * is handed to AndEngine's creation callback instead of being set directly. Every later change
 * goes through setScene, so currentScene and the engine stay in step.
 */
package com.mellenex.manager;

import com.mellenex.base.BaseScene;
import com.mellenex.scene.GameScene;
import com.mellenex.scene.MainMenuScene;

import org.andengine.engine.Engine;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Singleton that owns the scene shown: the splash, then the menu, and the switches between the
 * menu and the game.
 */
public class SceneManager
{
    private static final SceneManager INSTANCE = new SceneManager();

    public enum SceneType
    {
        SCENE_SPLASH,
        SCENE_MENU,
    }

    private BaseScene currentScene;

    public static SceneManager getInstance()
    {
        return INSTANCE;
    }

    public BaseScene getCurrentScene()
    {
        return currentScene;
    }

    private void setScene(Engine pEngine, BaseScene scene)
    {
        // currentScene is where GameActivity sends the back key, so it must change together with
        // the engine's scene.
        currentScene = scene;
        pEngine.setScene(scene);
    }

    public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        ResourcesManager.getInstance().loadSplashScreen();
        currentScene = new SplashScene();
        // The engine shows the scene passed to this callback, so no setScene call is needed here.
        pOnCreateSceneCallback.onCreateSceneFinished(currentScene);
    }

    /** The splash's end: the menu's resources load and the menu replaces the splash. */
    public void createMenuScene()
    {
        // The splash is held before setScene overwrites currentScene, so it can still be disposed
        // once the menu is up.
        final BaseScene splash = currentScene;
        ResourcesManager.getInstance().loadMenuResources();
        setScene(ResourcesManager.getInstance().engine, new MainMenuScene());
        splash.disposeScene();
        ResourcesManager.getInstance().unloadSplashScreen();
    }

    /** From the menu's play and the pause menu's restart, which unloads the old game's atlases first. */
    public void loadToothScene(Engine pEngine)
    {
        currentScene.disposeScene();
        // Every scene other than GameScene is treated as the menu here, and its menu textures are
        // unloaded before the game's resources load.
        if (currentScene instanceof GameScene)
        {
            ResourcesManager.getInstance().unloadToothTextures();
        }
        else
        {
            ResourcesManager.getInstance().unloadMenuTextures();
        }
        ResourcesManager.getInstance().loadToothResources();
        setScene(pEngine, new GameScene());
    }

    /** From the pause menu's exit. */
    public void createMenuFromToothScene(Engine pEngine)
    {
        currentScene.disposeScene();
        ResourcesManager.getInstance().unloadToothTextures();
        ResourcesManager.getInstance().loadMenuTextures();
        setScene(pEngine, new MainMenuScene());
    }

    /**
     * Shows one sprite at the camera's centre and ignores the back key; disposeScene detaches the
     * sprite before freeing the scene.
     */
    private static class SplashScene extends BaseScene
    {
        @Override
        public void createScene()
        {
            attachChild(new Sprite(ResourcesManager.CAMERA_WIDTH / 2, ResourcesManager.CAMERA_HEIGHT / 2, resourcesManager.splash_region, vbom));
        }

        @Override
        public void onBackKeyPressed()
        {
        }

        @Override
        public SceneType getSceneType()
        {
            return SceneType.SCENE_SPLASH;
        }

        @Override
        public void disposeScene()
        {
            detachChildren();
            dispose();
        }
    }
}
