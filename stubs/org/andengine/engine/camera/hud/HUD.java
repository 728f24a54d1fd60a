package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Stand-in for the 2D engine's HUD: a scene laid over the camera, its origin the screen's bottom-left corner. */
public class HUD extends Scene {
}
