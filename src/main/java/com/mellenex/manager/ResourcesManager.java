/*
 * Loads and releases the game's textures, fonts and physics shapes through one eagerly created
 * shared instance, and keeps every loaded region in public fields for other classes to use.
 * prepareManager must run first, because the loaders read the activity field to get the texture
 * manager, the assets and the font manager. A buildable atlas goes through three steps: create
 * regions, then build, then load. A region is usable only after both build and load succeed. The
 * splash, menu and in-game sets each have their own load and unload methods, and each loader
 * resets the factory's global asset base path before it creates regions.
 */
package com.mellenex.manager;

import android.content.Context;
import android.graphics.Color;

import com.mellenex.activity.GameActivity;
import com.mellenex.activity.ShakeCamera;

import org.andengine.engine.Engine;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager
{
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    public static final int CAMERA_WIDTH = 800;
    /**
     * Together with CAMERA_WIDTH this gives an 800 by 480 area (a 5:3 aspect ratio). Both are
     * static, so they can be read before prepareManager runs.
     */
    public static final int CAMERA_HEIGHT = 480;

    // ---------------------------------------------
    // TEXTURE REGIONS
    // ---------------------------------------------
    
    private BitmapTextureAtlas splashTextureAtlas; 	// splash TextureAtlas
    /**
     * loadSplashScreen sets this and unloadSplashScreen sets it back to null, so anyone holding it
     * must not draw with it after the splash is unloaded.
     */
    public ITextureRegion splash_region; 		// splash region
    
    /**
     * Holds only menu_background_region. It is the one atlas that unloadMenuTextures and
     * loadMenuTextures switch off and on.
     */
    private BuildableBitmapTextureAtlas menuTextureAtlas;
    public ITextureRegion menu_background_region;
    public ITextureRegion mPlayButtonRegion;	
    public ITextureRegion mScoreBoardBackButtonRegion;
    public ITextureRegion mHighscoreBoardRegion;
    public ITextureRegion mHighscoreMenuRegion;
    /**
     * Cut from menu_sound.png as 2 columns by 1 row, so tile index 0 or 1 selects the frame.
     */
    public ITiledTextureRegion soundMenuRegion;
    /**
     * A second menu atlas, 1024 by 1024, for the buttons, score board and sound tiles. It stays
     * loaded when unloadMenuTextures runs.
     */
    private BuildableBitmapTextureAtlas menuOtherAtlas;

	
    /**
     * These are public so that unloadToothTextures can unload the six in-game atlases built in
     * loadNewGameGraphics as one set. All are null until loadToothResources runs.
     */
    public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
    public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
    public BuildableBitmapTextureAtlas GameMenuTextureAtlas;
    public BuildableBitmapTextureAtlas GuyTextureAtlas;
    public BuildableBitmapTextureAtlas BigitemTextureAtlas;
    public BuildableBitmapTextureAtlas EnemyTextureAtlas;
    
    /**
     * The game regions below stay null until loadToothResources runs. Their image data is usable
     * only after the atlas that owns them has built and loaded without an exception.
     */
    public ITextureRegion mGameBackgroundBackRegion;
    public ITextureRegion mGameBackgroundMidRegion;
    public ITextureRegion mGameBackgroundFrontRegion;
    public ITextureRegion mHouse1Region;
    public ITextureRegion mHouse2Region;
    public ITextureRegion mBoxRegion;
    /**
     * Each zombie sheet is cut into 7 columns by 1 row, giving frames 0 to 6.
     */
    public ITiledTextureRegion mZombie1Region;
    public ITiledTextureRegion mZombie2Region;
    public ITiledTextureRegion mZombie3Region;
    public ITextureRegion mB1Region;
    public ITextureRegion mB2Region;
    public ITextureRegion mB3Region;
    public ITextureRegion mB4Region;
    public ITextureRegion mB5Region;
    public ITextureRegion mB6Region;
    /**
     * explosion.png is split 5 columns by 2 rows, giving 10 frames. Each tile is one fifth of the
     * image width and half its height.
     */
    public ITiledTextureRegion mExplosionRegion;
    
    public ITextureRegion mBoardMenu;
    public ITextureRegion mExitMenu;
    public ITextureRegion mRestartMenu;
    public ITextureRegion mBombbtnRegion;
    public ITextureRegion mFireRegion;
    public ITextureRegion mMoveleftRegion;
    public ITextureRegion mMoverightRegion;
    public ITextureRegion mLifeRegion;
    public ITextureRegion mLife00Region;
    public ITextureRegion mArmorRegion;
	public ITextureRegion mGameoverMenu;
	public ITextureRegion mDoublecriticalstrikeratetextRegion;
	public ITextureRegion mDoublecriticalstrikerateRegion;
	public ITextureRegion mDoubledamageRegion;
	public ITextureRegion mDoubledamagetextRegion;
	public ITextureRegion mKilledRegion;
	public ITextureRegion mCriticalstrikeRegion;
	
	public ITextureRegion mHeadRegion;
	public ITextureRegion mBodyRegion;
	public ITextureRegion mArmRegion;
	/**
	 * Loaded from marm.png on the enemy atlas. It is separate from mArmRegion, which comes from
	 * arm.png on the player atlas.
	 */
	public ITextureRegion mArmmRegion;
	public ITextureRegion mLegRegion;
	public ITextureRegion mShellRegion;
	public ITextureRegion mBloodRegion;
	public ITextureRegion mParticleBloodRegion;
	/**
	 * player.png is cut into 7 frames in a single row, on the player atlas.
	 */
	public ITiledTextureRegion mPlayerRegion;
	public ITiledTextureRegion mGunfireRegion;
	public ITextureRegion mFlybulletRegion;
	
	public ITextureRegion mItem0Region;
	public ITextureRegion mItem1Region;
	public ITextureRegion mItem2Region;
	public ITextureRegion mItem3Region;
	public ITextureRegion mItem4Region;
	public ITextureRegion mItem5Region;
	public ITextureRegion mItem6Region;
	public ITextureRegion mItem7Region;
	public ITextureRegion mItem8Region;
	public ITextureRegion mItem9Region;
	
	public ITextureRegion mBombRegion;
	public ITextureRegion mGunshotRegion;
	public ITextureRegion mGunmachineRegion;
	public ITextureRegion mGunmp5Region;
	public ITextureRegion mGunrevolverRegion;
	public ITextureRegion mGunrocketRegion;
	public ITextureRegion mGunswordRegion;
	public ITiledTextureRegion mLightRegion;
	/**
	 * rocket.png is cut 1 column by 4 rows, so its 4 frames are stacked vertically, unlike the
	 * other tiled sheets here.
	 */
	public ITiledTextureRegion mRocketRegion;

	public ITextureRegion mBigSawRegion;
	public ITextureRegion mBigShoeRegion;
	public ITextureRegion mBigSwordRegion;
	public ITextureRegion mBigFireRegion;
	
    // ---------------------------------------------
    // VARIABLES
    // ---------------------------------------------

    private static final ResourcesManager INSTANCE = new ResourcesManager();

    /**
     * prepareManager fills these shared references. Of them, only activity is read by the loaders
     * in this class.
     */
    public Engine engine;
    public GameActivity activity;
    public ShakeCamera camera;
    public VertexBufferObjectManager vbom;
    /**
     * Created and opened in loadNewGameGraphics, so it stays null until the in-game resources have
     * been loaded.
     */
    public PhysicsEditorShapeLibrary physicsEditorShapeLibrary;

    /**
     * loadMenuFonts creates font with its listed characters prepared up front. It creates menufont
     * without prepared letters.
     */
    public Font font;
    public Font menufont;
    
    public Context context;
    
    // ---------------------------------------------
    // CLASS LOGIC
    // ---------------------------------------------

    public void loadMenuResources()
    {
        // Audio and fonts are loaded after the graphics. The font loader also reads activity, so
        // prepareManager must already have run.
        loadMenuGraphics();
        loadMenuAudio();
        loadMenuFonts();
    }
    
    public void loadToothResources()
    {
    	// loadGameFonts has an empty body, so this call loads only the game graphics and the
    	// physics shape library.
    	loadNewGameGraphics();
    	loadGameFonts();
    }

    private void loadMenuGraphics()
    {
        // The base path is a static setting shared by all region creation, so it must be set
        // before these createFromAsset calls. For example, menu_background.png is read as
        // gfx/menu/menu_background.png. loadSplashScreen and loadNewGameGraphics change the path
        // to gfx/.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        // A buildable atlas only records its sources at this point. build chooses their positions
        // later.
        menuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuTextureAtlas, activity, "menu_background.png");
        menuOtherAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        mHighscoreBoardRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "scoreback.png");
        mHighscoreMenuRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "highscore.png");
        mScoreBoardBackButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "scorebackbutton.png");
        mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menuOtherAtlas, activity, "play.png");
        // Two tiles from one image: 2 columns by 1 row.
        soundMenuRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(menuOtherAtlas, activity, "menu_sound.png", 2, 1);
        try {
            // The arguments are border spacing, spacing between sources, and padding around each
            // source. One pixel of padding stops bilinear filtering from sampling neighbouring
            // images. build must come before load. If build throws because the sources don't fit
            // in 1024 by 512, the rest of this block is skipped, which also leaves menuOtherAtlas
            // unbuilt and unloaded.
            menuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
            menuTextureAtlas.load();
            menuOtherAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
            menuOtherAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e)
        {
            // A failure is only logged. The regions stay assigned, but their atlas is not loaded.
            Debug.e(e);
        }
    }

    private void loadMenuAudio()
    {
    }
    
    private void loadMenuFonts()
    {
        // Font files are looked up under font/, so font.ttf is read from font/font.ttf in the
        // assets.
        FontFactory.setAssetBasePath("font/");
        final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 44, anti-aliased, in the colour rgb(249, 214, 6), which Color.rgb packs into one
        // opaque ARGB int.
        font = FontFactory.createFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 44, true, Color.rgb(249, 214, 6));
        // Renders these glyphs into mainFontTexture ahead of time: the digits, the letters in both
        // cases, plus, colon and exclamation mark. No other characters are prepared here.
        font.prepareLetters("+1234567890:!ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz".toCharArray());
        font.load();
        final ITexture menuFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 512, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Size 28, anti-aliased, on a 512 by 512 texture. No letters are prepared for this font
        // before it is loaded.
        menufont = FontFactory.createFromAsset(activity.getFontManager(), menuFontTexture, activity.getAssets(), "menufont.ttf", 28, true, Color.rgb(95, 14, 0));
        menufont.load();
    }
    
    private void loadNewGameGraphics()
    {
    	// Game images are read from gfx/, which replaces the menu base path set earlier.
    	BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
    	
    	// back.png and mid.png share this 1024 by 1024 atlas. front.png gets its own 1024 by 512
    	// atlas below.
    	GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mGameBackgroundBackRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "back.png");
    	mGameBackgroundMidRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackgroundTextureAtlas, activity, "mid.png");

    	GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 512, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mGameBackgroundFrontRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameBackground2TextureAtlas, activity, "front.png");	
    	
    	// Holds the houses, box, zombie sheets, explosion, b1 to b6, and the mhead, mbody, marm
    	// and mleg images. All of them must fit in 1024 by 1024 for build to succeed.
    	EnemyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mHouse1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "house1.png");
    	mHouse2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "house2.png");
    	mBoxRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "box_wood_32.png");
    	mZombie1Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "zombie1.png",7,1);
    	mZombie2Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "zombie2.png",7,1);
    	mZombie3Region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "zombie3.png",7,1);
    	mExplosionRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(EnemyTextureAtlas, activity, "explosion.png",5,2);
    	mB1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b1.png");
    	mB2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b2.png");
    	mB3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b3.png");
    	mB4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b4.png");
    	mB5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b5.png");
    	mB6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "b6.png");
    	mHeadRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "mhead.png");
    	mBodyRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"mbody.png");
    	mArmmRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity,"marm.png");
    	mLegRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(EnemyTextureAtlas, activity, "mleg.png");
    	
    	// The in-game menu images, control buttons, life and armor icons, and the strike and
    	// damage images all share this atlas.
    	GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menuboard.png");
    	mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_exit.png");
    	mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "menu_reset.png");
    	mGameoverMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "gameover.png");
    	
    	mBombbtnRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "bomb_btn.png");
    	mFireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "fire_btn.png");
    	mMoveleftRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "move_left.png");
    	mMoverightRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "move_right.png");
    	mLifeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "life.png");
    	mLife00Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "life00.png");
    	mArmorRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "armor.png");
    	mDoublecriticalstrikerateRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "doublecriticalstrikerate.png");
    	mDoubledamageRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "doubledamage.png");
    	mKilledRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "killed.png");
    	mBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "blood.png");
    	mCriticalstrikeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "criticalstrike.png");
    	
    	mDoublecriticalstrikeratetextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "doublecriticalstrikeratetext.png");
    	mDoubledamagetextRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GameMenuTextureAtlas, activity, "doubledamagetext.png");
    	
    	
    	// Holds the player, weapon, item, bullet and effect images. gunfire.png gives 4 frames in
    	// one row and light.png gives 2.
    	GuyTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
 
         mPlayerRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "player.png",7,1);
    	mArmRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "arm.png");
    	mItem0Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item0.png");
    	mItem1Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item1.png");
    	mItem2Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item2.png");
    	mItem3Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item3.png");
    	mItem4Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item4.png");
    	mItem5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item5.png");
    	mItem6Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item6.png");
    	mItem7Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item7.png");
    	mItem8Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item8.png");
    	mItem9Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "item9.png");
    	
    	mBombRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "bomb.png");
    	mGunmachineRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunmachine.png");
    	mGunmp5Region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunmp5.png");
    	mGunrevolverRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunrevolver.png");
    	mGunrocketRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunrocket.png");
    	mGunshotRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunshot.png");
    	mGunswordRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "gunsword.png");
    	mShellRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "shell.png");
    	mFlybulletRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "flybullet.png");
    	
    	mGunfireRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "gunfire.png", 4, 1);
		mLightRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "light.png", 2, 1);
		mRocketRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(GuyTextureAtlas, activity, "rocket.png", 1, 4);
		
		mParticleBloodRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(GuyTextureAtlas, activity, "particle_point.png");
    	// Holds the large item images, plus particle_fire.png, which backs mBigFireRegion.
    	BigitemTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(),1024,1024,TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mBigSawRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigitemTextureAtlas, activity, "bigsaw.png");
    	mBigShoeRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigitemTextureAtlas, activity, "bigshoe.png");
    	mBigSwordRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigitemTextureAtlas, activity, "bigsword.png");
    	mBigFireRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(BigitemTextureAtlas, activity, "particle_fire.png");
    	
    	
        try {
        	// The two background atlases use 0 padding, while the other four use 1. Every build
        	// runs before any load, so an exception from any build skips all six load calls,
        	// including those for atlases that had already built.
        	GameBackgroundTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 0));
        	GameBackground2TextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 0));
			EnemyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
			GameMenuTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
			GuyTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
			BigitemTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0,  0, 1));
					
			GameBackgroundTextureAtlas.load();
			GameBackground2TextureAtlas.load();
			EnemyTextureAtlas.load();
			GameMenuTextureAtlas.load();
			GuyTextureAtlas.load();
			BigitemTextureAtlas.load();
			
		} catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// The error is only logged, and execution continues to the shape library below.
			Debug.e(e);
		}
        // This runs after the try block, so the shape library is opened even when an atlas fails
        // to build. Each call replaces any earlier instance with a new one.
        physicsEditorShapeLibrary = new PhysicsEditorShapeLibrary();
        this.physicsEditorShapeLibrary.open(activity, "shape/shape.xml");
    }
    
    private void loadGameFonts()
    {
    }
    
    public void loadSplashScreen()
    {
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // A plain atlas rather than a buildable one, so the region is placed by hand at (0, 0) and
        // no build step is needed. splash.png must fit within 256 by 256. This atlas uses BILINEAR
        // without premultiplied alpha, unlike the others.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 256, 256, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen()
    {
        // loadSplashScreen must have run first. Otherwise splashTextureAtlas is null and this
        // throws a NullPointerException.
        splashTextureAtlas.unload();
        // Drops this class's reference to the region. A later loadSplashScreen call creates both
        // the atlas and the region again.
        splash_region = null;
    }

    /**
     * This unloads all six atlases that loadNewGameGraphics loads: both background, enemy, in-game
     * menu, player and big-item atlases.
     */
    public void unloadToothTextures()
    {
    	GameBackgroundTextureAtlas.unload();
    	GameBackground2TextureAtlas.unload();
		EnemyTextureAtlas.unload();
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		BigitemTextureAtlas.unload();
		// Requests a garbage collection after the textures are released, which the JVM is free to
		// ignore. The atlas and region fields stay set. A later loadToothResources call creates
		// new atlases rather than reloading these.
		System.gc();
    }
    
    public void unloadMenuTextures()
    {
        // Releases only the background atlas. Its sources stay registered, so loadMenuTextures can
        // load it again without another build.
        menuTextureAtlas.unload();
    }

    public void loadMenuTextures()
    {
        // Reloads the atlas that unloadMenuTextures released. It works only after loadMenuGraphics
        // has created and built that atlas.
        menuTextureAtlas.load();
    }

    public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, Context context, VertexBufferObjectManager vbom)
    {
        // Each line calls getInstance, which returns the same INSTANCE, so all five fields are set
        // on the one shared object.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
        getInstance().context = context;
    }

    // ---------------------------------------------
    // GETTERS AND SETTERS
    // ---------------------------------------------

    public static ResourcesManager getInstance()
    {
        // INSTANCE is created when the class is initialised, so this never returns null. Its
        // fields stay null until prepareManager and the loaders run.
        return INSTANCE;
    }

}
