/*
 * Runs the game's activity through AndEngine's fixed start-up order: engine options with a shaking
 * camera, then resources, then the splash scene, then a two-second timer that swaps in the menu
 * and starts the music. The camera made here is handed to ResourcesManager, so scenes and map code
 * reach the same instance through it. A flag set when the menu appears decides whether pause and
 * resume touch the music. The back key goes to whichever scene SceneManager reports as current,
 * and the ad helpers only toggle the banner or show a loaded interstitial.
 */
package com.mellenex.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.mellenex.base.GameData;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SFXManager;
import com.mellenex.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import stub.ads.BannerView;
import stub.ads.Interstitial;

/**
 * The launcher: a ShakeCamera of 800x480 in landscape, the splash for two seconds, then the main
 * menu. The ads (a banner over the game's view and an interstitial) come from the ad stand-in.
 */
public class GameActivity extends BaseGameActivity
{
    public boolean DEBUG = false;

    private ShakeCamera camera;
    // Public so a run can see what the ads did.
    public BannerView mBanner;
    public Interstitial mInterstitial;
    // SFXManager loads with the menu; before that the music is not touched.
    private boolean mMenuLoaded = false;

    @Override
    public EngineOptions onCreateEngineOptions()
    {
        // The camera is kept in a field because onCreateResources, which the engine calls after
        // this method, passes it to ResourcesManager.
        camera = new ShakeCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
        // RatioResolutionPolicy keeps the camera's aspect ratio on screens of another shape by
        // leaving unused bands rather than stretching.
        final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
        engineOptions.getAudioOptions().setNeedsSound(true).setNeedsMusic(true);
        return engineOptions;
    }

    @Override
    protected void onSetContentView()
    {
        // The banner is added after the engine's view so it is drawn over it, anchored to the top
        // centre of the screen.
        super.onSetContentView();
        mBanner = new BannerView(this);
        addContentView(mBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    @Override
    public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback)
    {
        // ResourcesManager must be prepared before any scene exists, since every scene's
        // constructor reads the engine, activity and buffer manager from it.
        ResourcesManager.prepareManager(getEngine(), this, camera, this, getVertexBufferObjectManager());
        mInterstitial = new Interstitial();
        // The interstitial starts loading here, during start-up, so it can be ready long before
        // showInterstitialAds checks it.
        loadInterstitialAds();
        pOnCreateResourcesCallback.onCreateResourcesFinished();
    }

    @Override
    public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback)
    {
        SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
    }

    @Override
    public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback)
    {
        getEngine().registerUpdateHandler(new TimerHandler(2f, new ITimerCallback()
        {
            public void onTimePassed(final TimerHandler pTimerHandler)
            {
                // Removes the spent timer from the engine's update handlers so the menu is created
                // only once.
                getEngine().unregisterUpdateHandler(pTimerHandler);
                SceneManager.getInstance().createMenuScene();
                // Set only after the menu scene exists, since SFXManager loads with it; until then
                // onPause and onResume leave the music alone.
                mMenuLoaded = true;
                if (!SFXManager.isMusicMuted()) {
                    SFXManager.playMusic();
                }
            }
        }));
        pOnPopulateSceneCallback.onPopulateSceneFinished();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the key, so Android's default handling, which would finish
            // the activity, is skipped; each scene's onBackKeyPressed decides what back does, and
            // the splash does nothing.
            SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        if (mMenuLoaded) {
            SFXManager.pauseMusic();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        if (mMenuLoaded) {
            SFXManager.resumeMusic();
        }
    }

    public void savePreferences()
    {
        GameData.getInstance().save();
    }

    public void loadInterstitialAds()
    {
        mInterstitial.load();
    }

    public void showInterstitialAds()
    {
        // Nothing happens while the ad has not finished loading, and the GameData flag is set only
        // when an ad was actually shown.
        if (mInterstitial.isLoaded()) {
            mInterstitial.show();
            GameData.getInstance().isfulladshowed = true;
        }
    }

    public void showBannerAds()
    {
        mBanner.setVisibility(View.VISIBLE);
    }

    public void hideBannerAds()
    {
        // GONE, unlike INVISIBLE, also gives the banner's space back to the layout.
        mBanner.setVisibility(View.GONE);
    }
}
