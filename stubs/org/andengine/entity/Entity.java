package org.andengine.entity;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for the 2D engine's Entity: x, y is the anchor point (the centre unless moved) in the parent's
 * coordinates, measured from the parent's bottom-left corner, y up; rotation in degrees clockwise.
 * Colour, alpha, z-index, culling and user data are taken and not kept: nothing draws or reads them.
 */
public class Entity implements IEntity {
	protected float mX, mY, mWidth, mHeight;
	protected float mScaleX = 1, mScaleY = 1, mRotation;
	protected float mRotationCenterX = 0.5f, mRotationCenterY = 0.5f;
	protected float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	protected boolean mVisible = true, mIgnoreUpdate;
	protected IEntity mParent;
	protected final ArrayList<IEntity> mChildren = new ArrayList<IEntity>();
	protected final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	protected final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();

	public Entity() { this(0, 0, 0, 0); }

	public Entity(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	@Override public float getX() { return mX; }
	@Override public float getY() { return mY; }
	@Override public void setX(float pX) { mX = pX; }
	@Override public void setY(float pY) { mY = pY; }
	@Override public void setPosition(float pX, float pY) { mX = pX; mY = pY; }
	@Override public float getWidth() { return mWidth; }
	@Override public float getHeight() { return mHeight; }
	@Override public void setWidth(float pWidth) { mWidth = pWidth; }
	@Override public void setHeight(float pHeight) { mHeight = pHeight; }
	@Override public void setSize(float pWidth, float pHeight) { setWidth(pWidth); setHeight(pHeight); }
	@Override public float getWidthScaled() { return getWidth() * mScaleX; }
	@Override public float getHeightScaled() { return getHeight() * mScaleY; }
	@Override public float getScaleX() { return mScaleX; }
	@Override public void setScale(float pScale) { mScaleX = pScale; mScaleY = pScale; }
	@Override public float getRotation() { return mRotation; }
	@Override public void setRotation(float pRotation) { mRotation = pRotation; }
	@Override public void setRotationCenter(float pX, float pY) { mRotationCenterX = pX; mRotationCenterY = pY; }
	@Override public void setRotationCenterX(float pX) { mRotationCenterX = pX; }
	@Override public void setRotationCenterY(float pY) { mRotationCenterY = pY; }
	@Override public void setAnchorCenterX(float pX) { mAnchorCenterX = pX; }
	@Override public float getAnchorCenterX() { return mAnchorCenterX; }
	@Override public float getAnchorCenterY() { return mAnchorCenterY; }
	@Override public void setColor(float pRed, float pGreen, float pBlue) { }
	@Override public void setColor(float pRed, float pGreen, float pBlue, float pAlpha) { }
	@Override public void setAlpha(float pAlpha) { }
	@Override public boolean isVisible() { return mVisible; }
	@Override public void setVisible(boolean pVisible) { mVisible = pVisible; }
	@Override public void setZIndex(int pZIndex) { }
	@Override public void setIgnoreUpdate(boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	@Override public void setCullingEnabled(boolean pCullingEnabled) { }
	@Override public void setUserData(Object pUserData) { }
	@Override public IEntity getParent() { return mParent; }
	@Override public void setParent(IEntity pParent) { mParent = pParent; }
	@Override public boolean hasParent() { return mParent != null; }
	@Override public void dispose() { }

	@Override
	public void attachChild(IEntity pEntity) {
		if (pEntity.hasParent()) {
			throw new IllegalStateException("pEntity already has a parent");
		}
		mChildren.add(pEntity);
		pEntity.setParent(this);
	}

	@Override
	public boolean detachChild(IEntity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.setParent(null);
		return true;
	}

	@Override public boolean detachSelf() { return mParent != null && mParent.detachChild(this); }

	@Override
	public void detachChildren() {
		for (IEntity child : mChildren) {
			child.setParent(null);
		}
		mChildren.clear();
	}

	@Override public int getChildCount() { return mChildren.size(); }
	@Override public IEntity getChildByIndex(int pIndex) { return mChildren.get(pIndex); }
	@Override public IEntity getFirstChild() { return mChildren.isEmpty() ? null : mChildren.get(0); }
	@Override public IEntity getLastChild() { return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1); }
	@Override public void registerEntityModifier(IEntityModifier pModifier) { mEntityModifiers.add(pModifier); }
	@Override public void clearEntityModifiers() { mEntityModifiers.clear(); }
	@Override public void registerUpdateHandler(IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	@Override public boolean unregisterUpdateHandler(IUpdateHandler pHandler) { return mUpdateHandlers.remove(pHandler); }
	@Override public void clearUpdateHandlers() { mUpdateHandlers.clear(); }

	@Override
	public void onUpdate(float pSeconds) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSeconds);
		}
	}

	/** Update handlers, then modifiers (a finished one leaves), then children; each skipped if removed meanwhile. */
	protected void onManagedUpdate(float pSeconds) {
		if (!mUpdateHandlers.isEmpty()) {
			for (IUpdateHandler handler : mUpdateHandlers.toArray(new IUpdateHandler[0])) {
				if (mUpdateHandlers.contains(handler)) {
					handler.onUpdate(pSeconds);
				}
			}
		}
		if (!mEntityModifiers.isEmpty()) {
			for (IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
				if (mEntityModifiers.contains(modifier)) {
					modifier.onUpdate(pSeconds, this);
					if (modifier.isFinished()) {
						mEntityModifiers.remove(modifier);
					}
				}
			}
		}
		if (!mChildren.isEmpty()) {
			for (IEntity child : mChildren.toArray(new IEntity[0])) {
				if (child.getParent() == this) {
					child.onUpdate(pSeconds);
				}
			}
		}
	}

	@Override
	public float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY, boolean pWithRotation) {
		float w = getWidth(), h = getHeight();
		float scx = w * 0.5f, scy = h * 0.5f;
		float x = scx + (pX - scx) * mScaleX;
		float y = scy + (pY - scy) * mScaleY;
		if (pWithRotation && mRotation != 0) {
			double r = Math.toRadians(mRotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			float rcx = mRotationCenterX * w, rcy = mRotationCenterY * h;
			float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos + dy * sin;
			y = rcy - dx * sin + dy * cos;
		}
		return new float[] { x + mX - mAnchorCenterX * w, y + mY - mAnchorCenterY * h };
	}

	private static float[] toScene(IEntity pEntity, float pX, float pY, boolean pWithRotation) {
		float[] p = pEntity.convertLocalCoordinatesToParentCoordinates(pX, pY, pWithRotation);
		for (IEntity parent = pEntity.getParent(); parent != null; parent = parent.getParent()) {
			p = parent.convertLocalCoordinatesToParentCoordinates(p[0], p[1], pWithRotation);
		}
		return p;
	}

	@Override public float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY) { return toScene(this, pX, pY, true); }

	@Override
	public float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY) {
		float[] p = mParent == null ? new float[] { pX, pY } : mParent.convertSceneCoordinatesToLocalCoordinates(pX, pY);
		float w = getWidth(), h = getHeight();
		float x = p[0] - mX + mAnchorCenterX * w;
		float y = p[1] - mY + mAnchorCenterY * h;
		if (mRotation != 0) {
			double r = Math.toRadians(mRotation);
			float cos = (float) Math.cos(r), sin = (float) Math.sin(r);
			float rcx = mRotationCenterX * w, rcy = mRotationCenterY * h;
			float dx = x - rcx, dy = y - rcy;
			x = rcx + dx * cos - dy * sin;
			y = rcy + dx * sin + dy * cos;
		}
		float scx = w * 0.5f, scy = h * 0.5f;
		return new float[] { scx + (x - scx) / mScaleX, scy + (y - scy) / mScaleY };
	}

	@Override public float[] getSceneCenterCoordinates() { return convertLocalCoordinatesToSceneCoordinates(getWidth() * 0.5f, getHeight() * 0.5f); }

	/** The two boxes overlap in scene coordinates (rotation ignored). */
	@Override
	public boolean collidesWith(IEntity pOther) {
		// The engine's shape collision check uses the rotated corners; these boxes use the
		// unrotated ones, so rotated entities can differ.
		float[] a0 = toScene(this, 0, 0, false), a1 = toScene(this, getWidth(), getHeight(), false);
		float[] b0 = toScene(pOther, 0, 0, false), b1 = toScene(pOther, pOther.getWidth(), pOther.getHeight(), false);
		return Math.min(a0[0], a1[0]) < Math.max(b0[0], b1[0]) && Math.max(a0[0], a1[0]) > Math.min(b0[0], b1[0])
				&& Math.min(a0[1], a1[1]) < Math.max(b0[1], b1[1]) && Math.max(a0[1], a1[1]) > Math.min(b0[1], b1[1]);
	}

	@Override
	public boolean contains(float pX, float pY) {
		float[] p = convertSceneCoordinatesToLocalCoordinates(pX, pY);
		return p[0] >= 0 && p[0] <= getWidth() && p[1] >= 0 && p[1] <= getHeight();
	}
}
