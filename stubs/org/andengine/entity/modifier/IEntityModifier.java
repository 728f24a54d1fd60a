package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.IModifier;

/** Stand-in for the 2D engine's IEntityModifier: a modifier of an entity. */
public interface IEntityModifier extends IModifier<IEntity> {
	interface IEntityModifierListener extends IModifier.IModifierListener<IEntity> {
	}
}
