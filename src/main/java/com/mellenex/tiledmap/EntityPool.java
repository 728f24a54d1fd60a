/*
 * Base for the game's pools on top of AndEngine's GenericPool. Subclasses create items and attach
 * them to the map layer; this class resets an item when it is handed out and parks it when it is
 * returned.
 */
package com.mellenex.tiledmap;

import com.mellenex.activity.GameActivity;
import com.mellenex.scene.GameScene;

import org.andengine.entity.Entity;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.pool.GenericPool;

/**
 * What the game's pools share: new items join the scene's map layer, obtainPoolItem(x, y) places,
 * shows and wakes one, and a recycled one is hidden, parked off-screen and stilled.
 */
abstract class EntityPool<T extends Entity> extends GenericPool<T> {

	protected final GameActivity mActivity;
	protected final GameScene mScene;

	EntityPool(final GameActivity activity, final GameScene scene) {
		mActivity = activity;
		mScene = scene;
	}

	protected VertexBufferObjectManager vbom() {
		return mActivity.getVertexBufferObjectManager();
	}

	protected T attach(final T item) {
		mScene.getLastChild().attachChild(item);
		return item;
	}

	public T obtainPoolItem(final float x, final float y) {
		// The plain obtainPoolItem runs the subclass's onHandleObtainItem first, and the resets
		// below then undo any fade, spin or hidden state left from the last use.
		final T item = obtainPoolItem();
		item.setPosition(x, y);
		item.setAlpha(1);
		item.setRotation(0);
		item.setVisible(true);
		item.setIgnoreUpdate(false);
		return item;
	}

	@Override
	protected void onHandleRecycleItem(final T item) {
		item.setVisible(false);
		item.setPosition(-1000, -1000);
		// Ignoring updates and clearing modifiers stop a parked item from animating or moving back
		// into view.
		item.setIgnoreUpdate(true);
		item.clearEntityModifiers();
	}
}
