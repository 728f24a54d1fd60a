package org.andengine.entity.shape;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.ITouchArea;

/** Stand-in for the 2D engine's IShape: an entity that can be a touch area. */
public interface IShape extends IEntity, ITouchArea {
}
