package org.andengine.util.adt.pool;

import java.util.ArrayDeque;

/** Stand-in for the 2D engine's GenericPool: hands out recycled items, allocating when none is free. */
public abstract class GenericPool<T> {
	private final ArrayDeque<T> mAvailable = new ArrayDeque<T>();

	public GenericPool() {
	}

	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T pItem) {
	}

	protected void onHandleRecycleItem(T pItem) {
	}

	public synchronized T obtainPoolItem() {
		T item = mAvailable.isEmpty() ? onAllocatePoolItem() : mAvailable.pop();
		onHandleObtainItem(item);
		return item;
	}

	public synchronized void recyclePoolItem(T pItem) {
		onHandleRecycleItem(pItem);
		mAvailable.push(pItem);
	}
}
