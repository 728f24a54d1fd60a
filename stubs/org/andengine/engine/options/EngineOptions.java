package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

/** Stand-in for the 2D engine's EngineOptions: carries the camera and the audio options. */
public class EngineOptions {
	private final Camera mCamera;
	private final AudioOptions mAudioOptions = new AudioOptions();

	public EngineOptions(boolean pFullscreen, ScreenOrientation pScreenOrientation, IResolutionPolicy pResolutionPolicy, Camera pCamera) {
		// Only the camera is kept; the engine's options keep the rest too.
		mCamera = pCamera;
	}

	public Camera getCamera() { return mCamera; }
	public AudioOptions getAudioOptions() { return mAudioOptions; }
}
