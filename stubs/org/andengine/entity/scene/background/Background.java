package org.andengine.entity.scene.background;

/** Stand-in for the 2D engine's Background: a plain colour (nothing is drawn, so it keeps none). */
public class Background implements IBackground {
	public Background(float pRed, float pGreen, float pBlue) { }

	@Override
	public void onUpdate(float pSeconds) {
	}

	@Override
	public void reset() {
	}
}
