package org.andengine.entity.scene.background;

import org.andengine.engine.handler.IUpdateHandler;

/** Stand-in for the 2D engine's IBackground: updated with its scene. */
public interface IBackground extends IUpdateHandler {
}
