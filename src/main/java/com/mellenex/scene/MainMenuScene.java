/*
 * Builds the main menu: a background, a best-record line, play, sound and high score buttons, a
 * score board that slides in with five rank lines, and an ad board on the HUD. The ranks and best
 * record are read from SharedPreferences before the texts are created. Tapping the high score
 * button fetches online scores on a worker thread, applies them on the engine's update thread,
 * rewrites the rank texts and saves them. The sound button switches music and effects together
 * through SFXManager, which stores the choice in GameData.
 */
package com.mellenex.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.mellenex.base.BaseScene;
import com.mellenex.base.GameData;
import com.mellenex.base.PullScoreHandler;
import com.mellenex.base.ScoreEntry;
import com.mellenex.base.ScoreoID;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SFXManager;
import com.mellenex.manager.SceneManager;
import com.mellenex.tiledmap.ADboard;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.ease.EaseStrongOut;

public class MainMenuScene extends BaseScene implements IOnSceneTouchListener	
{
	public Sprite playbutton;
	public AnimatedSprite soundMenu;
	private HUD hud;
	private int bestrecord = 0;
	
	private ADboard mADboard;
	
	/**
	 * Holds the five rank texts in order; its size caps how many fetched scores are used.
	 */
	private ArrayList<Text> mRanks;
	private Sprite          mScoreBackSprite;
	private Sprite          mScoreBackButtonSprite;
	private Sprite          highscoreMenu;
	private Text            mBestRecordText;
	private Text            rank1;
	private Text            rank2;
	private Text            rank3;
	private Text            rank4;
	private Text            rank5;
	
	/**
	 * The five rank scores are loaded from preferences, may be replaced by fetched scores, and are
	 * saved back after each refresh.
	 */
	private int r1score;
	private int r2score;
	private int r3score;
	private int r4score;
	private int r5score;
	/**
	 * True while the score board is shown or sliding in; it stops repeated taps from restarting
	 * the show animation.
	 */
	private boolean ismenushowed;
	/**
	 * Name of the preferences file, shared by loadPreferences and savePreferences.
	 */
	private static final String MYPREFS = "wargame";
	
	/* Scoreoid Online Rankings */
	private Context context;	    
	private ScoreoID scoreoid;
	private List<ScoreEntry> scoreEntries;
    private PullScoreHandler parser;
		
	@Override
	public void createScene() {
		
		// GameData must be initialised before its music switch is read further down.
		GameData.getInstance().init(ResourcesManager.getInstance().context);
		scoreoid = new ScoreoID();
		ismenushowed = false;
		mRanks = new ArrayList<Text>();
		context = ResourcesManager.getInstance().activity;
		// Must run before the record check and the rank texts, because both read the loaded
		// values.
		loadPreferences();
	    /* Set background */
	    createBackground();
		
		// bestrecord defaults to 0 when nothing is saved, so the record line only appears after a
		// saved positive score.
		if(bestrecord>0)
		{
			// The capacity is the length of the sample string, 28 characters. That leaves 10
			// characters for the number, and any positive int has at most 10 digits.
			mBestRecordText = new Text(5, 14, ResourcesManager.getInstance().menufont, "I killed", "I killed XXXXXXXXXX enemies!".length(), vbom);
			mBestRecordText.setAnchorCenterX(0);
			attachChild(mBestRecordText);
			mBestRecordText.setText("I killed "+bestrecord+" enemies!");
		}
		
		  /* Highscore menu */
        highscoreMenu = new Sprite(0, 0, ResourcesManager.getInstance().mHighscoreMenuRegion, vbom)
        {
        	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                // The button grows on press and shrinks back on release; only the release triggers
                // the action.
                if(pSceneTouchEvent.isActionDown()){
                	this.setScale(1.1F);
                }
                if(pSceneTouchEvent.isActionUp()) {
                	this.setScale(1.0F);
                	// The refresh runs asynchronously, so the board slides in with the old values
                	// and its texts update once the fetch finishes.
                	updateHighScore();
                	showHighScoreMenu();
                }
                return true;
            };

        };
        // With the centre anchor, this places the button's centre 1.5 of its own widths from the
        // right edge and 4 px below half its height.
        highscoreMenu.setPosition(ResourcesManager.CAMERA_WIDTH - highscoreMenu.getWidth()*1.5F, (highscoreMenu.getHeight()/2)-4);
        registerTouchArea(highscoreMenu);
        attachChild(highscoreMenu);
        
        soundMenu = new AnimatedSprite(0, 0, ResourcesManager.getInstance().soundMenuRegion, vbom)
        {
        	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
        		// Tile 0 means sound is on and tile 1 means off. A release flips the tile and
        		// switches both music and effects.
        		if(pSceneTouchEvent.isActionUp()) {
        			if(this.getCurrentTileIndex()==0)
        			{
        				this.setCurrentTileIndex(1);
        				SFXManager.pauseMusic();
        				SFXManager.setSoundMuted(true);
        				// setMusicMuted(true) also pauses the track and saves the music switch as
        				// off.
        				SFXManager.setMusicMuted(true);
        				
        			}
        			else
        			{
        				this.setCurrentTileIndex(0);
        				SFXManager.setSoundMuted(false);
        				SFXManager.setMusicMuted(false);
        				// setMusicMuted(false) has already started the track, so this call plays
        				// it again.
        				SFXManager.playMusic();
        			}
                }
                return true;
            };

        };
        soundMenu.setPosition(ResourcesManager.CAMERA_WIDTH - soundMenu.getWidth()*0.5F, (soundMenu.getHeight()/2));
        registerTouchArea(soundMenu);
        attachChild(soundMenu);
        // Only the music switch decides the button's starting tile.
        if(!GameData.getInstance().getmMusicSwitch()) {
        	this.soundMenu.setCurrentTileIndex(1);
			SFXManager.pauseMusic();
		}else
			this.soundMenu.setCurrentTileIndex(0);
	    	
        /*Play Menu */
        playbutton = new Sprite(400, 129.6F, ResourcesManager.getInstance().mPlayButtonRegion, this.vbom)
        {
        	@Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
        		if(pSceneTouchEvent.isActionUp()){
        			// The ads are handled before the scene switch begins.
        			ResourcesManager.getInstance().activity.loadInterstitialAds();
        			ResourcesManager.getInstance().activity.hideBannerAds();
        			SceneManager.getInstance().loadToothScene(engine);
        		}
                return true;
            };

        };
	    // A loop count of -1 repeats without end: each cycle scales 1.0 to 1.02 over one second
	    // and back over the next.
	    playbutton.registerEntityModifier(new LoopEntityModifier(null, -1, null,new SequenceEntityModifier(new ScaleModifier(1,1.0f,1.02f), new ScaleModifier(1,1.02f,1.0f))));
	    playbutton.setZIndex(9);
	    
        registerTouchArea(playbutton);
        attachChild(playbutton);
        
        /* Highscore menu score background */
	    mScoreBackSprite = new Sprite(0, 0, ResourcesManager.getInstance().mHighscoreBoardRegion, vbom);
	    // The board's centre starts half its height below 0, so the whole board is off the bottom
	    // edge. Show moves it up until its bottom edge sits at 0, and hide moves it back here.
	    mScoreBackSprite.setPosition(400,- mScoreBackSprite.getHeight()*0.5F);
	    attachChild(mScoreBackSprite);
	    
	    /* Score background back button */
	    mScoreBackButtonSprite = new Sprite(0, 0, ResourcesManager.getInstance().mScoreBoardBackButtonRegion, vbom)
	    {
	        @Override
	        public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
	        {
	            if(pSceneTouchEvent.isActionDown()){
	                this.setScale(1.1F);
	            }
	            if(pSceneTouchEvent.isActionUp()) {
	                this.setScale(1.0F);
	                hideHighScoreMenu();
	            }
	            return true;
	        };
	    };
	    // The position is relative to the score board, because the button is attached to it below.
	    mScoreBackButtonSprite.setPosition(429, 59);
	    registerTouchArea(mScoreBackButtonSprite);
	    // As a child, the button slides with the board, while its touch area stays registered on
	    // the scene.
	    mScoreBackSprite.attachChild(mScoreBackButtonSprite);
	    
	    
        
	    /* Set online ranks */
	    
	    rank1 = new Text(60, 230, resourcesManager.menufont, "1) " + String.valueOf(r1score), 50, vbom);
	    rank1.setAnchorCenterX(0);
	    mScoreBackSprite.attachChild(rank1);
	    mRanks.add(rank1);
	    
	    // A capacity of 20 fits "2) " plus any int, at most 11 characters including a minus sign.
	    rank2 = new Text(60, 185, resourcesManager.menufont, "2) " + String.valueOf(r2score), 20, vbom);
	    rank2.setAnchorCenterX(0);
	    mScoreBackSprite.attachChild(rank2);
	    mRanks.add(rank2);
	    
	    rank3 = new Text(60, 140, resourcesManager.menufont, "3) " + String.valueOf(r3score), 20, vbom);
	    rank3.setAnchorCenterX(0);
	    mScoreBackSprite.attachChild(rank3);
	    mRanks.add(rank3);
	    
	    rank4 = new Text(60, 95, resourcesManager.menufont, "4) " + String.valueOf(r4score), 20, vbom);
	    rank4.setAnchorCenterX(0);
	    mScoreBackSprite.attachChild(rank4);
	    mRanks.add(rank4);
	    
	    rank5 = new Text(60, 50, resourcesManager.menufont, "5) " + String.valueOf(r5score), 20, vbom);
	    rank5.setAnchorCenterX(0);
	    mScoreBackSprite.attachChild(rank5);
	    mRanks.add(rank5);
	    
	    
	    // The HUD is built last, after every scene child is in place.
	    createHUD();
	}
	
	private void createHUD()
	{
		hud = new HUD();
		/* ADboard construction */
		mADboard = new ADboard(0, 0, ResourcesManager.CAMERA_WIDTH, 128, vbom);
		// A board 128 px high gets its centre at CAMERA_HEIGHT + 64, so it starts fully above the
		// top edge.
		mADboard.setPosition(400, ResourcesManager.CAMERA_HEIGHT+(mADboard.getHeight()/2));
		mADboard.init(hud);
		hud.attachChild(mADboard);
		
		// This replaces whatever HUD the camera had, making the ad board part of this menu.
		ResourcesManager.getInstance().camera.setHUD(hud);
	}

	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) 
	{
		// Returning false reports the touch as not handled here.
		return false;
	}

	@Override
	public void onBackKeyPressed() 
	{
		// The app exits only when GameData's full-ad flag is set; otherwise the back key shows the
		// ad board.
		if(GameData.getInstance().isfulladshowed)
		{
			System.exit(0);
		}
		else
		{
			mADboard.show();
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Children, modifiers, handlers and touch areas are released before dispose, so nothing
		// keeps driving the detached entities.
		detachChildren();
	    clearEntityModifiers();
	    clearUpdateHandlers();
	    clearTouchAreas();
	    dispose();
	    System.gc();
	}

	public MainMenuScene()
	{
		
	}
	
	private void createBackground()
	{
		attachChild(new Sprite(400, 240, resourcesManager.menu_background_region, vbom));
	}
	
	/* Scoreoid ranking about */
	private void showHighScoreMenu() {
		if(!ismenushowed)
		{
			// The modifiers are cleared before the show starts, so a hide still running does not
			// fight it. The target y of half the height puts the board's bottom edge at 0.
			ismenushowed = true;
			/* Clear any move modifiers for the score background */
			this.mScoreBackSprite.clearEntityModifiers();
			
			/* Register a show modifier for the score background */
			this.mScoreBackSprite.registerEntityModifier(new MoveModifier(1.0f, this.mScoreBackSprite.getX(), this.mScoreBackSprite.getY(),
					this.mScoreBackSprite.getX(), this.mScoreBackSprite.getHeight()*0.5F, EaseStrongOut.getInstance()));
		}
	}
	
	private void hideHighScoreMenu() {
		// Clearing first stops any running show, so the hide starts from wherever the board is
		// now.
		this.mScoreBackSprite.clearEntityModifiers();
		this.mScoreBackSprite.registerEntityModifier(new MoveModifier(1.0f, this.mScoreBackSprite.getX(), this.mScoreBackSprite.getY(),
				this.mScoreBackSprite.getX(), - this.mScoreBackSprite.getHeight()*0.5F, EaseStrongOut.getInstance()));
		// The flag resets right away, so the next tap can start a new show even while this slide
		// is running.
		ismenushowed = false;
	}
	
	/**
	 * The network call runs on a new thread so it does not block. Any exception is swallowed, leaving
	 * the previous scores in place. The texts are refreshed and saved whether or not the fetch
	 * worked.
	 */
	private void updateHighScore() {

		new Thread(new Runnable() {
    		public void run() {
				// With no connection, best is null, and the update below only rewrites the texts
				// with the current scores.
				final String best = scoreoid.isHaveInternet(context) ? scoreoid.getScores("YOUR_SCOREOID_API_KEY","YOUR_SCOREOID_GAME_ID") : null;
				// Only the fetch runs on this thread. The scores, texts and preferences change on the
				// engine's update thread, so fetches from repeated taps apply one after another.
				engine.runOnUpdateThread(new Runnable() {
					public void run() {
						if(best != null)
						{
							try
				  			{
								InputStream is = String2InputStream(best);
								parser = new PullScoreHandler();
								scoreEntries = parser.parse(is);
								int i = 0;
								int score = 0;
								Iterator<ScoreEntry> scoreit = scoreEntries.iterator();
								while(scoreit.hasNext()) {
									ScoreEntry scoreEntry = scoreit.next();
									// At most mRanks.size() entries, five, are used. Later entries
									// are read but ignored, and if fewer come back, the remaining
									// ranks keep their previous values.
									if(i < mRanks.size())
									{
										// The cast truncates toward zero, so a score of 1234.9
										// becomes 1234.
										score = (int)(scoreEntry.getScore());
										switch(i)
										{
										case 0: r1score = score;break;
										case 1: r2score = score;break;
										case 2: r3score = score;break;
										case 3: r4score = score;break;
										case 4: r5score = score;break;
										default:break;
										}
										i++;
									}
								}
				  			}catch(Exception e)
				  			{
		  				
				  			}
						}
				
						// The texts always show the fields, whether fetched, loaded or left
						// unchanged.
						rank1.setText("1) " + String.valueOf(r1score));
						rank2.setText("2) " + String.valueOf(r2score));
						rank3.setText("3) " + String.valueOf(r3score));
						rank4.setText("4) " + String.valueOf(r4score));
						rank5.setText("5) " + String.valueOf(r5score));
				
						savePreferences();
					}
				});
			}
		}).start();
		
	}

	public InputStream String2InputStream(String str) { 
	   // getBytes without an argument encodes with the platform's default charset.
	   return new ByteArrayInputStream(str.getBytes()); 
	} 
	
	private void savePreferences(){
		// commit() writes synchronously, which is acceptable because this runs on the engine's
		// update thread, not the UI thread.
		SharedPreferences settings = ResourcesManager.getInstance().activity.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("rank1", r1score);
		editor.putInt("rank2", r2score);
		editor.putInt("rank3", r3score);
		editor.putInt("rank4", r4score);
		editor.putInt("rank5", r5score);
		editor.commit();
	}
	
	private void loadPreferences(){
		SharedPreferences settings = ResourcesManager.getInstance().activity.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		// bestscore is only read here; nothing in this class writes it.
		bestrecord = settings.getInt("bestscore", 0);
		// When nothing has been saved yet, the ranks default to the falling series 6000, 5000,
		// 4000, 3000, 2000.
		r1score = settings.getInt("rank1", 6000);
		r2score = settings.getInt("rank2", 5000);
		r3score = settings.getInt("rank3", 4000);
		r4score = settings.getInt("rank4", 3000);
		r5score = settings.getInt("rank5", 2000);
	}
}
