/*
 * Gives each scene the engine, activity and vertex buffer manager held by ResourcesManager, along
 * with the hooks SceneManager and GameActivity call: build, back key, type and disposal.
 */
package com.mellenex.base;

import com.mellenex.activity.GameActivity;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene: the engine handles come from ResourcesManager, then createScene() builds the scene.
 */
public abstract class BaseScene extends Scene
{
    protected Engine engine;
    protected GameActivity activity;
    protected ResourcesManager resourcesManager;
    protected VertexBufferObjectManager vbom;

    public BaseScene()
    {
        this.resourcesManager = ResourcesManager.getInstance();
        this.engine = resourcesManager.engine;
        this.activity = resourcesManager.activity;
        this.vbom = resourcesManager.vbom;
        // createScene runs from this constructor, before any subclass field initialiser or
        // constructor body, so a subclass can use only the inherited handles there and not its own
        // initialised fields.
        createScene();
    }

    public abstract void createScene();

    public abstract void onBackKeyPressed();

    public abstract SceneManager.SceneType getSceneType();

    public abstract void disposeScene();
}
