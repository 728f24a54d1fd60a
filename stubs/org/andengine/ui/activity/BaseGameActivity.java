package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Stand-in for the 2D engine's BaseGameActivity: onCreate makes the engine and the content view, then runs
 * resources, scene (handed to the engine) and populate in that order; the engine runs between onResume and onPause.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	public Engine onCreateEngine(EngineOptions pEngineOptions) { return new Engine(pEngineOptions); }

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
		// Runs the resource, scene and populate callbacks synchronously inside onCreate, whereas
		// AndEngine runs them later, once the GL surface is created, and then calls onGameCreated.
		try {
			onCreateResources(() -> {
				try {
					onCreateScene(pScene -> {
						mEngine.setScene(pScene);
						try {
							onPopulateScene(pScene, () -> { });
						} catch (IOException e) {
							throw new RuntimeException(e);
						}
					});
				} catch (IOException e) {
					throw new RuntimeException(e);
				}
			});
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	protected void onSetContentView() {
		mRenderSurfaceView = new RenderSurfaceView(this);
		mRenderSurfaceView.setRenderer(mEngine);
		setContentView(mRenderSurfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	public Engine getEngine() { return mEngine; }
	public TextureManager getTextureManager() { return mEngine.getTextureManager(); }
	public FontManager getFontManager() { return mEngine.getFontManager(); }
	public VertexBufferObjectManager getVertexBufferObjectManager() { return mEngine.getVertexBufferObjectManager(); }
	public void runOnUpdateThread(Runnable pRunnable) { mEngine.runOnUpdateThread(pRunnable); }
}
