package org.andengine.entity;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.IEntityModifier;

/** Stand-in for the 2D engine's IEntity: an anchor-center node placed from its parent's bottom-left corner, y up. */
public interface IEntity {
	float getX();
	float getY();
	void setX(float pX);
	void setY(float pY);
	void setPosition(float pX, float pY);
	float getWidth();
	float getHeight();
	void setWidth(float pWidth);
	void setHeight(float pHeight);
	void setSize(float pWidth, float pHeight);
	float getWidthScaled();
	float getHeightScaled();
	float getScaleX();
	void setScale(float pScale);
	float getRotation();
	void setRotation(float pRotation);
	void setRotationCenter(float pRotationCenterX, float pRotationCenterY);
	void setRotationCenterX(float pRotationCenterX);
	void setRotationCenterY(float pRotationCenterY);
	void setAnchorCenterX(float pAnchorCenterX);
	float getAnchorCenterX();
	float getAnchorCenterY();
	void setColor(float pRed, float pGreen, float pBlue);
	void setColor(float pRed, float pGreen, float pBlue, float pAlpha);
	void setAlpha(float pAlpha);
	boolean isVisible();
	void setVisible(boolean pVisible);
	void setZIndex(int pZIndex);
	void setIgnoreUpdate(boolean pIgnoreUpdate);
	void setCullingEnabled(boolean pCullingEnabled);
	void setUserData(Object pUserData);
	IEntity getParent();
	void setParent(IEntity pParent);
	boolean hasParent();
	void attachChild(IEntity pEntity);
	boolean detachChild(IEntity pEntity);
	boolean detachSelf();
	void detachChildren();
	int getChildCount();
	IEntity getChildByIndex(int pIndex);
	IEntity getFirstChild();
	IEntity getLastChild();
	void registerEntityModifier(IEntityModifier pEntityModifier);
	void clearEntityModifiers();
	void registerUpdateHandler(IUpdateHandler pUpdateHandler);
	boolean unregisterUpdateHandler(IUpdateHandler pUpdateHandler);
	void clearUpdateHandlers();
	void onUpdate(float pSeconds);
	float[] getSceneCenterCoordinates();
	float[] convertLocalCoordinatesToSceneCoordinates(float pX, float pY);
	float[] convertSceneCoordinatesToLocalCoordinates(float pX, float pY);

	float[] convertLocalCoordinatesToParentCoordinates(float pX, float pY, boolean pWithRotation);
	boolean collidesWith(IEntity pOtherEntity);
	boolean contains(float pX, float pY);
	void dispose();
}
