/*
 * Runs one level of a side-scrolling zombie shooter as an AndEngine scene. createScene loads a TMX
 * map and builds sprite pools, a Box2D world, the HUD and seven weapons, then registers a
 * per-frame handler that moves the player, turns zombies toward him, applies bites and runs hit
 * tests for bullets, sword, rocket and four screen-wide "big bomb" attacks. HUD sprites turn
 * touches into walk flags, shots and bomb launches, and onAreaTouched applies picked-up items.
 * Bullets, shells, bombs and items each pass through a buffer list, a live list and a to-remove
 * list, flushed on frame or 500 ms ticks, and dead sprites go back to static pools with their
 * bodies destroyed. hitZombie is the shared damage path; GameOver saves the best kill count, may
 * submit it on a background thread and slides in the exit/restart board.
 */
package com.mellenex.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.SensorManager;
import android.opengl.GLES20;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.mellenex.base.BaseScene;
import com.mellenex.base.CoolDown;
import com.mellenex.base.ScoreoID;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SFXManager;
import com.mellenex.manager.SceneManager;
import com.mellenex.tiledmap.AnimatedSpritePool;
import com.mellenex.tiledmap.Entities;
import com.mellenex.tiledmap.GunSprite;
import com.mellenex.tiledmap.ItemPool;
import com.mellenex.tiledmap.ItemSprite;
import com.mellenex.tiledmap.ObjectPool;
import com.mellenex.tiledmap.ParticleSystemBloodPool;
import com.mellenex.tiledmap.PlayerSprite;
import com.mellenex.tiledmap.Shell;
import com.mellenex.tiledmap.Zombie;
import com.mellenex.tiledmap.ZombiePool;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.particle.emitter.PointParticleEmitter;
import org.andengine.entity.particle.initializer.AccelerationParticleInitializer;
import org.andengine.entity.particle.initializer.BlendFunctionParticleInitializer;
import org.andengine.entity.particle.initializer.ColorParticleInitializer;
import org.andengine.entity.particle.initializer.ExpireParticleInitializer;
import org.andengine.entity.particle.initializer.RotationParticleInitializer;
import org.andengine.entity.particle.initializer.VelocityParticleInitializer;
import org.andengine.entity.particle.modifier.AlphaParticleModifier;
import org.andengine.entity.particle.modifier.ColorParticleModifier;
import org.andengine.entity.particle.modifier.ScaleParticleModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnAreaTouchListener;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.debugdraw.DebugRenderer;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsConstants;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.physics.box2d.util.Vector2Pool;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBackIn;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseElasticOut;
import org.andengine.util.modifier.ease.EaseExponentialIn;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseSineInOut;
import org.andengine.util.modifier.ease.EaseStrongIn;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Serves as its own scene-touch listener, which stops walking on a release, and its own area-touch
 * listener, which handles item pickup; the HUD buttons handle their own touches in createHUD.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener, IOnAreaTouchListener {

	//
	private int mLevel = 0;
	/**
	 * Chapter and level numbers that select which map asset createScene loads; both are set to 1
	 * there before loading.
	 */
	private int mChapter = 0;

	//
	private boolean bemovingright;
	/**
	 * Walk flags set by the HUD arrow buttons and read every frame by movetoright and movetoleft;
	 * onSceneTouchEvent clears both on a release.
	 */
	private boolean bemovingleft;
	/**
	 * Decides sprite flipping, which per-gun hold offset (Dx1 or Dx2) is used, the direction of
	 * bullets, bombs and casings, and the side from which ragdoll and gib blasts push.
	 */
	private boolean facetoright;
	/**
	 * Index into mGuns in initGuns order: 0 sword, 1 revolver, 2 shotgun, 3 mp5, 4 machine gun, 5
	 * bomb gun, 6 rocket gun. addBullet switches on this same index, so the two depend on that
	 * order.
	 */
	private int gunindex;

	/**
	 * Seconds a gib body from addExplodeObject lives before removal: 2 normally, 4 while the big
	 * saw runs. Each gib's timer reads the value when the gib is created.
	 */
	private float zombiebodylifecircle;

	/**
	 * Incremented once per spawn in addZombie, so it counts zombies spawned, not killed.
	 */
	public int zombietotal;

	/**
	 * These three static maps tag physics bodies with a "type" entry. userData is replaced on
	 * every addBomb call. shellUserData is one map shared by every shell body, and itemUserData is
	 * one map shared by every item body.
	 */
	private static HashMap<String, String> userData;
	private static HashMap<String, String> shellUserData;
	/**
	 * WorldContact listener that createScene installs on mPhysicsWorld.
	 */
	private ContactListener mContactListener;
	/**
	 * Fire particles for the big fire attack, built by initBigFire on the HUD with spawning off
	 * and switched on by addBigFire.
	 */
	private SpriteParticleSystem bigfireparticleSystem;
	private static HashMap<String, String> itemUserData;
	/**
	 * Registered on this scene, so it pauses while setIgnoreUpdate(true) is in force and runs at
	 * half speed in slow motion.
	 */
	public FixedStepPhysicsWorld mPhysicsWorld;
	/**
	 * Live zombies; the frame handler and each hit test iterate this list, so dead ones are staged
	 * in mZombiesToRemove and removed by removeZombie after its scan.
	 */
	public ArrayList<Zombie> mZombies;
	public ArrayList<Zombie> mZombiesToRemove;
	/**
	 * Items, shells, full bullets and bombs each use three lists: new objects go into the Buffer
	 * list, the update method merges the buffer into the live list, collects dead entries into the
	 * ToRemove list during its loop and removes them afterwards, so a live list is not changed
	 * inside its own for-each loop, which would throw ConcurrentModificationException.
	 */
	private ArrayList<ItemSprite> items;
	private ArrayList<ItemSprite> itemsBuffer;
	private ArrayList<ItemSprite> itemsToRemove;
	private ArrayList<Shell> shells;
	private ArrayList<Shell> shellsBuffer;
	private ArrayList<Shell> shellsToRemove;
	private ArrayList<Shell> fullbullets;
	private ArrayList<Shell> fullbulletsBuffer;
	private ArrayList<Shell> fullbulletsToRemove;
	private ArrayList<Shell> Bombs;
	private ArrayList<Shell> BombsBuffer;
	private ArrayList<Shell> BombsToRemove;
	/**
	 * Last spawn time and spawn interval in milliseconds; the interval starts at 1200 and the
	 * frame handler lowers it to 700 once more than 200 zombies are killed.
	 */
	private long mZombieTime;
	private long mZombieCoolDown;
	private Random mRandom;
	/**
	 * Set while updateFullBullets, updateItems or updateShells is looping; addNormalBullet,
	 * addItem and addShell check it and drop the new object instead of buffering it.
	 */
	private boolean beupdate;
	/**
	 * Set while onAreaTouched walks the item list; updateItems skips its whole tick while it is
	 * true.
	 */
	private boolean ispickupitems;
	/**
	 * Set by showMenu and cleared by hideMenu; the HUD walk, fire and bomb buttons ignore touches
	 * while it is true.
	 */
	private Boolean ismenushowed = false;
	/**
	 * Shared fire-rate limiter: switchGun sets its delay to the chosen gun's cooldown, and the
	 * fire button shoots only when checkValidity() succeeds.
	 */
	private CoolDown mCoolDown;
	/**
	 * Kills this run, which is also the score: shown on the HUD, saved as the best score, compared
	 * with the rank scores before submission, and once above 200 it speeds up zombie and item
	 * spawning.
	 */
	private int zombiekilled;
	/**
	 * Counts zombies killed by one bomb detonation in updateBomb; it is reset to 0 after each
	 * detonation.
	 */
	private int zombiekilledcombo;
	/**
	 * Item spawn timers in milliseconds: the general item every 10 s, and after 200 kills an extra
	 * item of type 0 to 3 every 8 s.
	 */
	private long mItemTime;
	private long mItemCoolDown;
	private long mFirstLayerItemTime;
	private long mFirstLayerItemCoolDown;

	/**
	 * Bomb button cooldown: time of the last one-second tick, seconds left, and the previous
	 * cooldown length that disablemMenuBomb doubles.
	 */
	private long mMenuBombCoolDownTime;
	private int mMenuBombCoolDownCount;
	private int mMenuBombCoolDownCountOld;
	private Text mMenuBombCoolDownText;
	private boolean ismenubombdisabled;

	/**
	 * Time of the last 500 ms housekeeping tick in the frame handler.
	 */
	private long mTime;
	/**
	 * Scratch x used by the walk methods; PLAYERWALKSTEP is the number of pixels moved per frame
	 * while a walk flag is set.
	 */
	private float playerx;
	private float PLAYERWALKSTEP = 3.0f;

	/**
	 * Achievement counters raised or reset by hitZombie, updateBomb and switchGun; a bite sets
	 * aZombieKiller to -200000, and aSurvivor starts at -20000 and jumps to 0 when life falls
	 * below 50.
	 */
	private int aZombieKiller;
	private int aBomber;
	private int aSwordsman;
	private int aCommando;
	private int aSurvivor;

	/**
	 * Achievement thresholds assigned in init, e.g. 100, 250 and 500 kills for the three killer
	 * levels.
	 */
	private int KILLER1;
	private int KILLER2;
	private int KILLER3;

	private int BOMBER;

	private int SWORDSMAN1;
	private int SWORDSMAN2;
	private int SWORDSMAN3;

	private int COMMANDO1;
	private int COMMANDO2;
	private int COMMANDO3;

	private int SURVIVOR1;
	private int SURVIVOR2;
	private int SURVIVOR3;

	/**
	 * A hit is critical with probability 1 in this value: 20 (5%) normally and 5 (20%) while the
	 * critical strike item is active.
	 */
	private int mCriticalStrikeRate;
	
	/**
	 * Best kill count loaded from preferences; isbestrecordshowed limits the stronger death blast
	 * to the first kill that beats it in a run.
	 */
	private int mBestScore;
	private boolean isbestrecordshowed;
	private int achievementcheckcounter;
	private int delaycount;
	/**
	 * Force argument that bullets and bombs pass to hitZombie; hitZombie uses it only as the blast
	 * strength for a killed zombie's body parts, not as damage.
	 */
	private float bangforce;	
	/**
	 * Set by GameOver; stops the game-over sequence from running twice and makes the back key do
	 * nothing afterwards.
	 */
	private Boolean isgameover;
	
	
	/**
	 * Arm sprite; the frame handler places it at player +5/+8 facing right or -6/+8 facing left,
	 * and sword swings rotate it.
	 */
	public Sprite mArm;
	
	// Attribute
	public PlayerSprite mPlayer;
	/**
	 * Weapons in initGuns order; only the one at gunindex is visible and updated.
	 */
	private ArrayList<GunSprite> mGuns;

	// Background
	private ParallaxBackground2d mBackground;
	// Animated sprites
	private AnimatedSprite mGunfire;
	/**
	 * mLight is the sword's slash flash and mRocketBullet the single reusable rocket; like
	 * mGunfire, the muzzle flash of guns 1 to 4, they wait off-screen until used.
	 */
	private AnimatedSprite mLight;
	private AnimatedSprite mRocketBullet;

	// Big bomb
	private Sprite mBigsawSprite;
	/**
	 * Big attack sprites (with mBigsawSprite above) parked at -1000 and hidden until their attack
	 * runs; bigfireRectangle is the fire attack's invisible hit strip.
	 */
	private Sprite mBigshoeSprite;
	private Sprite mBigswordSprite;
	private Rectangle bigfireRectangle;

	// HUD
	private HUD hud;

	/**
	 * Ammo count of the current gun; the fire button clears it while the sword is in use.
	 */
	private Text mArmorText;

	/**
	 * Kill count shown next to the kills icon.
	 */
	private Text mZombieTotalText;

	// BloodScreen
	private Sprite mBlood;

	// Item
	private Sprite mDoubledamage;
	/**
	 * Power-up indicators: each red rectangle's width doubles as the time left and is drained by
	 * the 500 ms tick.
	 */
	private Sprite mDoubledamageText;
	private Sprite mDoublecriticalstrikerate;
	private Sprite mDoublecriticalstrikerateText;
	private Sprite mCriticalStrike;
	private Rectangle doubledamageRectangle;
	private Rectangle doublecriticalstrikerateRectangle;

	// Killed
	private Sprite mKilled;

	// Life
	private Sprite mLife;
	private Sprite mLife00;
	/**
	 * Life bar whose width is the player's life in pixels, 252 at full life; mLife00 is drawn over
	 * it.
	 */
	private Rectangle playerLifeRectangle;

	/**
	 * Single floating damage number reused for every hit, so each new hit restarts it.
	 */
	private Text mHurtText;

	/**
	 * Rank scores read from preferences, defaulting to 6000 down to 2000; GameOver submits a score
	 * only if it beats r5score and equals none of them.
	 */
	private int r1score ;
	private int r2score ;
	private int r3score ;
	private int r4score ;
	private int r5score ;
	

	/**
	 * Pause/game-over board with exit and restart buttons, plus the red tint shown while life is
	 * low.
	 */
	private Sprite boardMenu;
	private Sprite restartMenu;
	private Sprite exitMenu;
	private Rectangle bloodRectangle;
	/**
	 * Score service client; its isHaveInternet check gates submission.
	 */
	private ScoreoID scoreoid;

	/**
	 * Big bomb button, greyed while its cooldown runs.
	 */
	private Sprite mMenuBomb;

	/**
	 * The physics world is unregistered from both engine and scene before it is disposed, so no
	 * handler steps a disposed world; engine.clearUpdateHandlers also drops pending TimerHandlers
	 * this scene put on the engine (ragdoll, gib, blood and explosion cleanups), which read
	 * mPhysicsWorld after it is set to null here.
	 */
	@Override
	public void disposeScene() {
		if (mPhysicsWorld != null) {
			resourcesManager.engine.clearUpdateHandlers();
			resourcesManager.engine.unregisterUpdateHandler(mPhysicsWorld);
			unregisterUpdateHandler(mPhysicsWorld);
			mPhysicsWorld.clearPhysicsConnectors();
			mPhysicsWorld.dispose();
			mPhysicsWorld = null;
		}

		// Children, modifiers, handlers and touch areas are cleared before dispose(); System.gc()
		// only requests a collection.
		detachChildren();
		clearEntityModifiers();
		clearUpdateHandlers();
		clearTouchAreas();

		dispose();
		System.gc();
	}

	/**
	 * Set by addBigSaw and cleared when the saw finishes; init resets it for a new run.
	 */
	private static boolean isSlowMotionActive;

	/**
	 * Halves the elapsed time passed down while slow motion is on, e.g. a 0.016 s frame becomes
	 * 0.008 s, so the physics world, frame handler and modifiers under this scene run at half
	 * speed; TimerHandlers on the engine and everything on the HUD keep full speed.
	 */
	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (isSlowMotionActive) {
			super.onManagedUpdate(pSecondsElapsed * 0.5f);
		} else {
			super.onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Returns no scene type.
	 */
	@Override
	public SceneManager.SceneType getSceneType() {
		return null;
	}

	/**
	 * Name of the SharedPreferences file holding the best and rank scores.
	 */
	private static final String MYPREFS = "wargame";

	/**
	 * Resets every gameplay counter, flag and timer; createScene calls it first, and
	 * loadPreferences then overwrites mBestScore.
	 */
	private void init() {
		bemovingright = false;
		bemovingleft = false;
		facetoright = true;
		gunindex = 0;

		zombiebodylifecircle = 2.0f;
		zombietotal = 0;
		mZombieTime = 0;
		// Zombie spawn interval in ms.
		mZombieCoolDown = 1200;
		beupdate = false;
		mRandom = new Random();

		ispickupitems = false;
		zombiekilled = 0;
		zombiekilledcombo = 0;

		mItemTime = 0;
		mItemCoolDown = 10000;
		mFirstLayerItemTime = 0;
		mFirstLayerItemCoolDown = 8000;

		mMenuBombCoolDownTime = 0;
		

		// Achievement
		aZombieKiller = 0;
		aBomber = 0;
		aSwordsman = 0;
		aCommando = 0;
		// Starts at -20000; a bite that leaves life below 50 sets it to 0, and healing sets it
		// back to -20000.
		aSurvivor = -20000;
		// Reach line
		KILLER1 = 100;
		KILLER2 = 250;
		KILLER3 = 500;
		BOMBER = 20;
		SWORDSMAN1 = 100;
		SWORDSMAN2 = 300;
		SWORDSMAN3 = 500;
		COMMANDO1 = 1000;
		COMMANDO2 = 3000;
		COMMANDO3 = 10000;
		SURVIVOR1 = 100;
		SURVIVOR2 = 500;
		SURVIVOR3 = 1000;

		// 1 in 20 chance per hit.
		mCriticalStrikeRate = 20;
		mBestScore = 0;
		isbestrecordshowed = false;
		
		achievementcheckcounter = 0;
		delaycount = 0;
		bangforce = 6.0f;

		isgameover = false;
		isSlowMotionActive = false;

		// The first bomb cooldown is 20 s; with ismenubombdisabled true the button starts disabled
		// until updatemMenuBomb counts down to 0.
		mMenuBombCoolDownCount = 20;
		
		mMenuBombCoolDownCountOld = mMenuBombCoolDownCount;
		ismenubombdisabled = true;
		scoreoid = new ScoreoID();

	}

	/**
	 * Toggles the pause board; once the game is over the key does nothing, so the game-over board
	 * stays.
	 */
	@Override
	public void onBackKeyPressed() {
		if (!isgameover) {
			if (this.ismenushowed == true) {
				hideMenu();
			} else {
				showMenu();
			}
		}
	}

	/**
	 * Saves, moves the HUD off-screen and hides it, stops the camera chasing the player and
	 * recentres it before switching to the menu scene, so the menu starts from a fixed camera
	 * position.
	 */
	private void exitGameScene() {
		ResourcesManager.getInstance().activity.savePreferences();
		hud.setPosition(-1000, -1000);
		hud.setVisible(false);
		resourcesManager.camera.setChaseEntity(null);
		resourcesManager.camera.setCenter(400, 240);
		SceneManager.getInstance().createMenuFromToothScene(engine);
	}

	/**
	 * Builds every HUD element and installs the HUD on the camera. It reads zombiekilled and
	 * mMenuBombCoolDownCount, so init must run first, and switchGun writes mArmorText, so this
	 * must run before switchGun. ADHIGHT is the y of the top row.
	 */
	private void createHUD() {
		// Create HUD
		final float ADHIGHT = 370;

		hud = new HUD();
		// Life
		mLife = new Sprite(0, 0, ResourcesManager.getInstance().mLifeRegion, vbom);
		mLife.setPosition(mLife.getWidth() * 0.5f, ADHIGHT);
		hud.attachChild(mLife);

		// Anchored at its left edge (anchor x 0), so setting the width to the current life shrinks
		// the bar toward its left end.
		playerLifeRectangle = new Rectangle(41, 30, 252.0f, 12.0f, vbom);
		playerLifeRectangle.setColor(0.827451f, 0.02745098f, 0.02745098f);
		playerLifeRectangle.setAnchorCenterX(0);
		mLife.attachChild(playerLifeRectangle);

		// Frame drawn over the life bar.
		mLife00 = new Sprite(0, 0, ResourcesManager.getInstance().mLife00Region, vbom);
		mLife00.setPosition(mLife00.getWidth() * 0.5f, ADHIGHT);
		hud.attachChild(mLife00);

		// Armor
		Sprite mArmor = new Sprite(0, 0, ResourcesManager.getInstance().mArmorRegion, vbom);
		mArmor.setPosition(mArmor.getWidth() * 0.5f, mLife.getY() - 50.0f);
		hud.attachChild(mArmor);

		// Text capacity equals the placeholder's length, here 4 characters; a longer string needs
		// a larger capacity.
		mArmorText = new Text(mArmor.getX() + mArmor.getWidth() * 0.5f, mArmor.getY(), ResourcesManager.getInstance().font, "", "XXXX".length(), vbom);
		mArmorText.setAnchorCenterX(0);
		hud.attachChild(mArmorText);
		mArmorText.setText("0");

		// ZombieTotal
		mKilled = new Sprite(600, ADHIGHT, ResourcesManager.getInstance().mKilledRegion, vbom);
		hud.attachChild(mKilled);

		// Kill count with room for 12 characters, drawn at 60% scale.
		mZombieTotalText = new Text(mKilled.getX() + 30, mKilled.getY(), ResourcesManager.getInstance().font, "", "XXXXXXXXXXXX".length(), vbom);
		mZombieTotalText.setAnchorCenterX(0);
		mZombieTotalText.setScale(0.6f);
		hud.attachChild(mZombieTotalText);
		mZombieTotalText.setText("" + zombiekilled);

		// Create Doubledamage & text & rectangle
		mDoubledamage = new Sprite(600, ADHIGHT - 50, ResourcesManager.getInstance().mDoubledamageRegion, vbom);
		// Double damage icon, timer bar and label start hidden until showDoubledamage.
		mDoubledamage.setVisible(false);
		hud.attachChild(mDoubledamage);

		doubledamageRectangle = new Rectangle(mDoubledamage.getX() + 30, mDoubledamage.getY(), 145.0f, 28.0f, vbom);
		doubledamageRectangle.setColor(1.0f, 0.0f, 0.0f, 0.6f);
		doubledamageRectangle.setAnchorCenterX(0);
		doubledamageRectangle.setVisible(false);
		hud.attachChild(doubledamageRectangle);

		mDoubledamageText = new Sprite(doubledamageRectangle.getX() + doubledamageRectangle.getWidth() * 0.5f, doubledamageRectangle.getY(), ResourcesManager
				.getInstance().mDoubledamagetextRegion, vbom);
		mDoubledamageText.setVisible(false);
		hud.attachChild(mDoubledamageText);

		// Create Doublehitrate & text & rectangle
		mDoublecriticalstrikerate = new Sprite(600, ADHIGHT - 100, ResourcesManager.getInstance().mDoublecriticalstrikerateRegion, vbom);
		// Critical strike icon, timer bar and label, one row lower, start hidden until
		// showCriticalstrikerate.
		mDoublecriticalstrikerate.setVisible(false);
		hud.attachChild(mDoublecriticalstrikerate);

		doublecriticalstrikerateRectangle = new Rectangle(mDoublecriticalstrikerate.getX() + 30, mDoublecriticalstrikerate.getY(), 145.0f, 28.0f, vbom);
		doublecriticalstrikerateRectangle.setColor(1.0f, 0.0f, 0.0f, 0.6f);
		doublecriticalstrikerateRectangle.setAnchorCenterX(0);
		doublecriticalstrikerateRectangle.setVisible(false);
		hud.attachChild(doublecriticalstrikerateRectangle);

		mDoublecriticalstrikerateText = new Sprite(doublecriticalstrikerateRectangle.getX() + doublecriticalstrikerateRectangle.getWidth() * 0.5f,
				doublecriticalstrikerateRectangle.getY(), ResourcesManager.getInstance().mDoublecriticalstrikeratetextRegion, vbom);
		mDoublecriticalstrikerateText.setVisible(false);
		hud.attachChild(mDoublecriticalstrikerateText);

		// Create BigFire
		initBigFire(-10, 120, ResourcesManager.getInstance().mBigFireRegion);

		// Left arrow: a press flips player, current gun and arm only if facing right, starts the
		// 100 ms walk animation and sets the walk flag; a release stops both. It returns false, so
		// the touch is not reported as handled here.
		Sprite mMenuMoveleft = new Sprite(0.5f * ResourcesManager.getInstance().mMoveleftRegion.getWidth(), 0.5f * ResourcesManager.getInstance()
				.mMoveleftRegion.getHeight(), ResourcesManager.getInstance().mMoveleftRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					if (!GameScene.this.ismenushowed) {
						setScale(1.1f);

						if (facetoright) {
							mPlayer.setFlippedHorizontal(true);
							mGuns.get(gunindex).setFlippedHorizontal(true);						
							mArm.setFlippedHorizontal(true);
						}					
						mPlayer.animate(100);
						bemovingleft = true;
						facetoright = false;
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					if (!GameScene.this.ismenushowed) {
						mPlayer.stopAnimation(0);
						setScale(1.0f);
						bemovingleft = false;
					}
				}

				return false;
			}

		};
		hud.attachChild(mMenuMoveleft);
		hud.registerTouchArea(mMenuMoveleft);

		// Right arrow, the mirror of the left arrow; it flips back only if facing left.
		Sprite mMenuMoveright = new Sprite(135.0f, 0.5f * ResourcesManager.getInstance()
				.mMoverightRegion.getHeight(), ResourcesManager.getInstance().mMoverightRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					if (!GameScene.this.ismenushowed) {
						setScale(1.1f);

						if (!facetoright) {
							mPlayer.setFlippedHorizontal(false);
							mGuns.get(gunindex).setFlippedHorizontal(false);
							mArm.setFlippedHorizontal(false);
						}
						
						mPlayer.animate(100);
						bemovingright = true;
						facetoright = true;
					}
				} else if (pSceneTouchEvent.isActionUp()) {
					if (!GameScene.this.ismenushowed) {
						mPlayer.stopAnimation(0);
						bemovingright = false;
						setScale(1.0f);
					}
				}

				return false;
			}
		};
		hud.attachChild(mMenuMoveright);
		hud.registerTouchArea(mMenuMoveright);

		// Fire button at the right edge of the screen.
		Sprite mMenuFire = new Sprite(ResourcesManager.CAMERA_WIDTH - 58.0f, 0.5f * ResourcesManager.getInstance().mFireRegion.getHeight(), ResourcesManager.getInstance().mFireRegion, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				// An empty non-sword gun is swapped for the sword first (switchGun refills every
				// gun), then the cooldown gate runs, then guns that eject casings throw one, then
				// the shot. E.g. the revolver fires 30 times and the 31st press switches to the
				// sword.
				if (pSceneTouchEvent.isActionDown()) {
					if (!GameScene.this.ismenushowed) {
						setScale(1.1f);

						if (mGuns.get(gunindex).getBullet() <= 0 && gunindex != 0) {
							gunindex = 0;
							switchGun(gunindex);	
						}
						// A press during cooldown returns false before any sound or shot.
						if (!mCoolDown.checkValidity()) {
							return false;
						} else {

							if (mGuns.get(gunindex).getShowBulletShell()) {
								addShell();
							}
						}
						SFXManager.playsGunShotSound(gunindex, 1, 1);
						// Sword: addBullet(0) swings it and the ammo text is cleared. Other guns:
						// recoil, shot, and one round consumed after the shot.
						if (gunindex == 0) {
							addBullet(gunindex);
							mArmorText.setText("");
						} else {
							shotgunJumpEffect();
							addBullet(gunindex);
							mGuns.get(gunindex).setBullet(mGuns.get(gunindex).getBullet() - 1);
							mArmorText.setText("" + mGuns.get(gunindex).getBullet());
						}					
					}


				} else if (pSceneTouchEvent.isActionUp()) {
					setScale(1.0f);
				}

				return true;
			}
		};
		hud.attachChild(mMenuFire);
		hud.registerTouchArea(mMenuFire);
		
		// Bomb button: launches on release rather than on press, and only while enabled and the
		// board is hidden.
		mMenuBomb = new Sprite(650, 0.5f * ResourcesManager.getInstance().mBombbtnRegion.getHeight(), ResourcesManager.getInstance().mBombbtnRegion,
				vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

				if (pSceneTouchEvent.isActionDown()) {
					if (!GameScene.this.ismenushowed && !GameScene.this.ismenubombdisabled) {
						setScale(1.1f);
					}

				} else if (pSceneTouchEvent.isActionUp()) {
					if (!GameScene.this.ismenushowed && !GameScene.this.ismenubombdisabled) {
						setScale(1.0f);
						addBigBomb();
						disablemMenuBomb();
					}
				}

				return true;
			}
		};
		hud.attachChild(mMenuBomb);
		hud.registerTouchArea(mMenuBomb);

		// Countdown text, 5 characters wide, drawn over the bomb button at 40% scale; the button
		// starts greyed at half brightness.
		mMenuBombCoolDownText = new Text(mMenuBomb.getX(), mMenuBomb.getY(), ResourcesManager.getInstance().font, "", "XXXXX".length(), vbom);
		hud.attachChild(mMenuBombCoolDownText);
		mMenuBombCoolDownText.setScale(0.4f);
		mMenuBomb.setColor(0.5f, 0.5f, 0.5f);
		
		mMenuBombCoolDownText.setText(String.valueOf(mMenuBombCoolDownCount));
		// Blood
		mBlood = new Sprite(-1000.0f, -1000.0f, ResourcesManager.getInstance().mBloodRegion, vbom);
		// Splash starts parked at -1000 rather than removed; the same parking spot marks idle
		// sprites across the scene.
		hud.attachChild(mBlood);

		// Full-screen 50% red tint, moved on-screen by a bite that leaves life below 50 and back
		// off by healing.
		bloodRectangle = new Rectangle(-1000.0f, -1000.0f, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT, vbom);
		bloodRectangle.setColor(1.0f, 0.0f, 0.0f, 0.5f);
		hud.attachChild(bloodRectangle);

		// Board menu
		boardMenu = new Sprite(0, 0, ResourcesManager.getInstance().mBoardMenu, vbom);
		// Starts just above the screen, 0.75 of its height past the top; showMenu slides it down
		// to y 240 and hideMenu back up.
		boardMenu.setPosition(400, ResourcesManager.CAMERA_HEIGHT + boardMenu.getHeight() * 0.75f);
		hud.attachChild(boardMenu);

		// Exit: hides the board, leaves to the menu and shows banner ads.
		exitMenu = new Sprite(0, 0, ResourcesManager.getInstance().mExitMenu, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pAreaTouchLocalX, final float pAreatouchLocalY) {

				if (pAreaTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pAreaTouchEvent.isActionUp()) {
					setScale(1.0f);
					hideMenu();
					exitGameScene();
					ResourcesManager.getInstance().activity.showBannerAds();
				}

				return true;
			}
		};
		exitMenu.setPosition(boardMenu.getWidth() * 0.25f, boardMenu.getHeight() * 0.25f);
		hud.registerTouchArea(exitMenu);
		boardMenu.attachChild(exitMenu);

		// Restart: reloads the scene and hides banner ads.
		restartMenu = new Sprite(0, 0, ResourcesManager.getInstance().mRestartMenu, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pAreaTouchEvent, final float pAreaTouchLocalX, final float pAreaTouchLocalY) {
				if (pAreaTouchEvent.isActionDown()) {
					setScale(1.1f);
				}
				if (pAreaTouchEvent.isActionUp()) {
					setScale(1.0f);
					resetGame();
					ResourcesManager.getInstance().activity.hideBannerAds();
				}

				return true;
			}
		};
		restartMenu.setPosition(boardMenu.getWidth() * 0.75f, boardMenu.getHeight() * 0.25f);
		hud.registerTouchArea(restartMenu);
		boardMenu.attachChild(restartMenu);

		// Game over banner, hidden off-screen until showGameoverImg.
		mGameoverImg = new Sprite(-1000.0f, -1000.0f, resourcesManager.mGameoverMenu, vbom);
		mGameoverImg.setVisible(false);
		hud.attachChild(mGameoverImg);

		// Installs the HUD on the camera so it stays fixed on screen.
		resourcesManager.camera.setHUD(hud);
	}

	private Sprite mGameoverImg;


	/**
	 * Order matters: init and preferences, pools and lists, background, physics world, map
	 * (entities are created from it and mPlayer is read after it), HUD, guns and switchGun(0),
	 * which writes HUD text, effect sprites, touch listeners, physics registration, contact
	 * listener, timer baselines and finally the frame handler.
	 */
	@Override
	public void createScene() {
		init();
		loadPreferences();

		// Initialize
		shellUserData = new HashMap<String, String>();
		// One shared map tags every casing body "shell" and one tags every item body "item".
		shellUserData.put("type", "shell");

		itemUserData = new HashMap<String, String>();
		itemUserData.put("type", "item");

		// Object pool
		// Zombies
		ZOMBIE1_POOL = new ZombiePool(ResourcesManager.getInstance().mZombie1Region, ResourcesManager.getInstance().activity, this);
		ZOMBIE2_POOL = new ZombiePool(ResourcesManager.getInstance().mZombie2Region, ResourcesManager.getInstance().activity, this);
		ZOMBIE3_POOL = new ZombiePool(ResourcesManager.getInstance().mZombie3Region, ResourcesManager.getInstance().activity, this);

		// Items
		ITEM0_POOL = new ItemPool(ResourcesManager.getInstance().mItem0Region, ResourcesManager.getInstance().activity, this);
		ITEM1_POOL = new ItemPool(ResourcesManager.getInstance().mItem1Region, ResourcesManager.getInstance().activity, this);
		ITEM2_POOL = new ItemPool(ResourcesManager.getInstance().mItem2Region, ResourcesManager.getInstance().activity, this);
		ITEM3_POOL = new ItemPool(ResourcesManager.getInstance().mItem3Region, ResourcesManager.getInstance().activity, this);
		ITEM4_POOL = new ItemPool(ResourcesManager.getInstance().mItem4Region, ResourcesManager.getInstance().activity, this);
		ITEM5_POOL = new ItemPool(ResourcesManager.getInstance().mItem5Region, ResourcesManager.getInstance().activity, this);
		ITEM6_POOL = new ItemPool(ResourcesManager.getInstance().mItem6Region, ResourcesManager.getInstance().activity, this);
		ITEM7_POOL = new ItemPool(ResourcesManager.getInstance().mItem7Region, ResourcesManager.getInstance().activity, this);
		ITEM8_POOL = new ItemPool(ResourcesManager.getInstance().mItem8Region, ResourcesManager.getInstance().activity, this);
		ITEM9_POOL = new ItemPool(ResourcesManager.getInstance().mItem9Region, ResourcesManager.getInstance().activity, this);

		// Gib, ragdoll, casing, bullet, bomb, explosion and blood pools are static and rebuilt
		// here for each scene, each given this scene; obtainPoolItem is called with the spawn
		// position and recyclePoolItem hands a sprite back.
		BODY1_POOL = new ObjectPool(ResourcesManager.getInstance().mB1Region, ResourcesManager.getInstance().activity, this);
		BODY2_POOL = new ObjectPool(ResourcesManager.getInstance().mB2Region, ResourcesManager.getInstance().activity, this);
		BODY3_POOL = new ObjectPool(ResourcesManager.getInstance().mB3Region, ResourcesManager.getInstance().activity, this);
		BODY4_POOL = new ObjectPool(ResourcesManager.getInstance().mB4Region, ResourcesManager.getInstance().activity, this);
		BODY5_POOL = new ObjectPool(ResourcesManager.getInstance().mB5Region, ResourcesManager.getInstance().activity, this);
		BODY6_POOL = new ObjectPool(ResourcesManager.getInstance().mB6Region, ResourcesManager.getInstance().activity, this);

		RAGBODYHEAD_POOL = new ObjectPool(ResourcesManager.getInstance().mHeadRegion, ResourcesManager.getInstance().activity, this);
		RAGBODYBODY_POOL = new ObjectPool(ResourcesManager.getInstance().mBodyRegion, ResourcesManager.getInstance().activity, this);
		RAGBODYARMLEFT_POOL = new ObjectPool(ResourcesManager.getInstance().mArmmRegion, ResourcesManager.getInstance().activity, this);
		// Both ragdoll arms share one texture region, as do both legs, but each side has its own
		// pool.
		RAGBODYARMRIGHT_POOL = new ObjectPool(ResourcesManager.getInstance().mArmmRegion, ResourcesManager.getInstance().activity, this);
		RAGBODYLEGLEFT_POOL = new ObjectPool(ResourcesManager.getInstance().mLegRegion, ResourcesManager.getInstance().activity, this);
		RAGBODYLEGRIGHT_POOL = new ObjectPool(ResourcesManager.getInstance().mLegRegion, ResourcesManager.getInstance().activity, this);

		SHELL_POOL = new ObjectPool(ResourcesManager.getInstance().mShellRegion, ResourcesManager.getInstance().activity, this);
		FULLBULLET_POOL = new ObjectPool(ResourcesManager.getInstance().mFlybulletRegion, ResourcesManager.getInstance().activity, this);

		// Object
		BOMB_POOL = new ObjectPool(ResourcesManager.getInstance().mBombRegion, ResourcesManager.getInstance().activity, this);
		BOMBBANG_POOL = new AnimatedSpritePool(ResourcesManager.getInstance().mExplosionRegion, ResourcesManager.getInstance().activity, this);
		PARTICLESYSTEMBLOOD_POOL = new ParticleSystemBloodPool(ResourcesManager.getInstance().mParticleBloodRegion, ResourcesManager.getInstance().activity,
				this);

		//
		mZombies = new ArrayList<Zombie>();
		mZombiesToRemove = new ArrayList<Zombie>();
		items = new ArrayList<ItemSprite>();
		itemsBuffer = new ArrayList<ItemSprite>();
		itemsToRemove = new ArrayList<ItemSprite>();
		mCoolDown = CoolDown.sharedCoolDown();

		shells = new ArrayList<Shell>();
		shellsBuffer = new ArrayList<Shell>();
		shellsToRemove = new ArrayList<Shell>();
		fullbullets = new ArrayList<Shell>();
		fullbulletsBuffer = new ArrayList<Shell>();
		fullbulletsToRemove = new ArrayList<Shell>();

		Bombs = new ArrayList<Shell>();
		BombsBuffer = new ArrayList<Shell>();
		BombsToRemove = new ArrayList<Shell>();
		mGuns = new ArrayList<GunSprite>();

		// create first layer
		firstlayer = new Entity();
		// Two empty layer entities attached before the map's tile layers.
		this.attachChild(firstlayer);

		// create last layer
		lastlayer = new Entity();
		this.attachChild(lastlayer);

		// create background
		createBackground();

		// create physic world
		mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -SensorManager.GRAVITY_EARTH), false, 8, 3);

		// Create map
		mChapter = 1;
		mLevel = 1;

		// The map asset path is built from chapter and level, e.g. chapter 1 and level 1 give
		// "tmx/Chapter1/Level1.tmx".
		try {
			final TMXLoader tmxLoader = new TMXLoader(
					activity.getAssets(), engine.getTextureManager(),
					vbom);
			mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter" + mChapter + "/Level" + mLevel + ".tmx");
		} catch (final TMXLoadException tmxle) {
		}

		// The first tile layer's size is passed to every entity as the map size.
		float width = 0;
		float height = 0;
		// Each tile layer is moved from the map onto this scene with z-index 8.
		for (final TMXLayer tmxLayer : this.mTMXTiledMap.getTMXLayers()) {
			if (width == 0 && height == 0) {
				width = tmxLayer.getWidth();
				height = tmxLayer.getHeight();
			}
			tmxLayer.detachSelf();
			attachChild(tmxLayer);
			tmxLayer.setZIndex(8);
		}

		String type;
		// Entity type: the value of the object group's first property is the default, and an
		// object's own "type" property overrides it; e.g. a group whose first property is "A"
		// makes its objects type A unless one sets type to "B". Each object's properties are
		// copied into a map for Entities.addEntity.
		for (final TMXObjectGroup tmxObjectGroup : this.mTMXTiledMap.getTMXObjectGroups()) {

			for (final TMXObject tmxObject : tmxObjectGroup.getTMXObjects()) {
				type = "";
				if (tmxObjectGroup.getTMXObjectGroupProperties().size() > 0) {
					type = tmxObjectGroup.getTMXObjectGroupProperties().get(0).getValue();
				}

				HashMap<String, String> objectProperties = new HashMap<String, String>();
				final int size = tmxObject.getTMXObjectProperties().size();
				for (int i = 0; i < size; i++) {
					objectProperties.put(tmxObject.getTMXObjectProperties().get(i).getName(), tmxObject.getTMXObjectProperties().get(i).getValue());
				}

				if (objectProperties.containsKey(("type"))) {
					type = objectProperties.get("type");
				}

				Entities.addEntity(ResourcesManager.getInstance().activity, this, tmxObject.getX(), tmxObject.getY(), tmxObject.getWidth(),
						tmxObject.getHeight(), type, width, height, objectProperties);
			}
		}

		// Camera limited to x 0 to 4000; movetoright keeps the player about 50 px inside the right
		// bound.
		this.resourcesManager.camera.setBounds(0, 0, 4000, ResourcesManager.CAMERA_HEIGHT);
		this.resourcesManager.camera.setBoundsEnabled(true);

		// getLastChild() returns whichever child was attached to the scene last by now, which
		// follows the map loading above; this 10-character damage text and the later effect
		// sprites, guns and arm are attached under that same entity.
		mHurtText = new Text(-100, -100, ResourcesManager.getInstance().font, "0", 10, vbom);
		mHurtText.setCullingEnabled(true);
		getLastChild().attachChild(mHurtText);

		mCriticalStrike = new Sprite(-500, 300, ResourcesManager.getInstance().mCriticalstrikeRegion, vbom);
		getLastChild().attachChild(mCriticalStrike);

		// The single rocket starts off-screen, not animating and ignoring updates; addRocketBullet
		// wakes it.
		mRocketBullet = new AnimatedSprite(-400, 0, ResourcesManager.getInstance().mRocketRegion, vbom);

		mRocketBullet.stopAnimation();
		mRocketBullet.setIgnoreUpdate(true);
		getLastChild().attachChild(mRocketBullet);

		createHUD();
		initGuns();
		switchGun(0);
		
		// One item of type 3, which switches to gun 1, is dropped at the start.
		addItem(3);
		
		mArm = new Sprite(mPlayer.getX() + 5, mPlayer.getY() + 8, ResourcesManager.getInstance().mArmRegion, vbom);
		getLastChild().attachChild(mArm);
		
		mGunfire = new AnimatedSprite(-300, -300,
				ResourcesManager.getInstance().mGunfireRegion, vbom);
		// Gunfire starts on tile 3 and the light on tile 1; addBullet plays each once per shot
		// with animate(..., false).
		mGunfire.setCurrentTileIndex(3);
		getLastChild().attachChild(mGunfire);

		mLight = new AnimatedSprite(-300, -300, ResourcesManager.getInstance().mLightRegion, vbom);
		mLight.setCurrentTileIndex(1);

		getLastChild().attachChild(mLight);

		// attach big bomb
		mBigsawSprite = new Sprite(-1000, -1000, ResourcesManager.getInstance().mBigSawRegion, vbom);
		mBigsawSprite.setCullingEnabled(true);
		mBigsawSprite.setVisible(false);
		getLastChild().attachChild(mBigsawSprite);

		mBigshoeSprite = new Sprite(-1000, -1000, ResourcesManager.getInstance().mBigShoeRegion, vbom);
		mBigshoeSprite.setCullingEnabled(true);
		mBigshoeSprite.setVisible(false);
		// Rotation pivot at the shoe's corner, so the 15-to-0 degree swing in addBigShoe turns
		// about that corner.
		mBigshoeSprite.setRotationCenter(0, 0);
		getLastChild().attachChild(mBigshoeSprite);

		mBigswordSprite = new Sprite(-1000, -1000, ResourcesManager.getInstance().mBigSwordRegion, vbom);
		mBigswordSprite.setCullingEnabled(true);
		mBigswordSprite.setVisible(false);
		getLastChild().attachChild(mBigswordSprite);

		// Camera-wide, 100 px tall invisible strip used only as the big fire's hit box;
		// updateBigFire treats it as active while its y is above 0.
		bigfireRectangle = new Rectangle(-1000, -1000, ResourcesManager.CAMERA_WIDTH, 100, vbom);
		bigfireRectangle.setVisible(false);
		getLastChild().attachChild(bigfireRectangle);

		// The scene handles its own touches through onSceneTouchEvent and onAreaTouched.
		setOnAreaTouchListener(this);
		setOnSceneTouchListener(this);

		// Physics (60 fixed steps per second, gravity -9.81 on y, no sleeping, 8 velocity and 3
		// position iterations) runs as a scene update handler, so it pauses with
		// setIgnoreUpdate(true) and slows in slow motion.
		registerUpdateHandler(mPhysicsWorld);
		// Draws body outlines when the activity's DEBUG flag is on.
		if (resourcesManager.activity.DEBUG) {
			final DebugRenderer debugdraw = new DebugRenderer(mPhysicsWorld, vbom);
			attachChild(debugdraw);
		}

		mContactListener = new WorldContact(this.resourcesManager.activity);
		mPhysicsWorld.setContactListener(mContactListener);

		// Timer baselines start now, so the first general item comes 10 s in and the bomb
		// countdown starts at once; mZombieTime stays 0, so a zombie spawns on the first frame.
		this.mTime = System.currentTimeMillis();
		this.mItemTime = System.currentTimeMillis();
		this.mFirstLayerItemTime = System.currentTimeMillis();
		this.mMenuBombCoolDownTime = System.currentTimeMillis();

		// Per-frame game loop; it stops while the board is shown, because setIgnoreUpdate(true)
		// stops this scene's updates.
		registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(final float pSecondsElapsed) {

				// Background layers scroll with the camera centre.
				mBackground.setParallaxValue(ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.getInstance().camera.getCenterY());
				if (facetoright) {
					mArm.setPosition(mPlayer.getX() + 5, mPlayer.getY() + 8);
				} else {
					mArm.setPosition(mPlayer.getX() - 6, mPlayer.getY() + 8);
				}
				// Both run every frame; if both flags are set, the two 3 px steps cancel out.
				movetoright();
				movetoleft();

				 // The current gun follows the player using its own offsets: Dx1 facing right, Dx2
				 // facing left, Dy in both cases.
				 if (GameScene.this.mGuns.size() > 0 ) {
					 if (facetoright) {
					 	mGuns.get(gunindex).setPosition(mPlayer.getX() + GameScene.this.mGuns.get(gunindex).getDx1(), mPlayer.getY() + mGuns.get(gunindex).getDy());
					 } else {
				 		mGuns.get(gunindex).setPosition(mPlayer.getX() + GameScene.this.mGuns.get(gunindex).getDx2(), mPlayer.getY() + mGuns.get(gunindex).getDy());					 
					 }

				 }

				// Each zombie turns toward the player. While it overlaps him, a bite lands only on
				// a frame where isEating() is still false, and setEating(true) follows; each bite
				// takes 80 life. From 252: 172, 92, then 12 (below 50, so red tint and aSurvivor
				// 0), and the fourth bite ends the game unless DEBUG is on.
				if (mZombies.size() > 0 ) {
					for (final Zombie z : GameScene.this.mZombies) {
						if (z != null) {
							if (z.getX() < mPlayer.getX()) {
								z.changeDirectionToRight();
							} else {
								z.changeDirectionToLeft();
							}

							if (z.collidesWith(mPlayer)) {
								if (!z.isEating()) {
									SFXManager.playsZombieBiteSound(1, 1);
									showBlood();
									aZombieKiller = -200000;
									mPlayer.setLife(mPlayer.getLife() - 80);
									if (mPlayer.getLife() < 50) {
										aSurvivor = 0;
										bloodRectangle.setPosition(400, 240);
									}
									// Bar width follows life, clamped at 0.
									playerLifeRectangle.setWidth(mPlayer.getLife() <= 0 ? 0 : mPlayer.getLife());

									if (mPlayer.getLife() <= 0 && !ResourcesManager.getInstance().activity.DEBUG) {
										GameOver();
									}
								}
								z.setEating(true);
							} else {
								z.setMoving(true);
							}

							z.update();
						}
					}
				}

				
				// Bullets move and hit-test every frame unless another update loop has beupdate
				// set.
				if (!beupdate) {
					updateFullBullets();
				}

				// Sword, rocket and big attack hit tests run every frame, so a zombie that stays
				// in contact takes damage on each frame.
				updateSword();
				updateRocketBullet();
				updateBigSaw();
				updateBigShoe();
				updateBigSword();
				updateBigFire();
				
				// One-second tick for the bomb button countdown.
				if (System.currentTimeMillis() - mMenuBombCoolDownTime >= 1000){
					updatemMenuBomb();
					mMenuBombCoolDownTime = System.currentTimeMillis();
				}
				
				// Every 500 ms: flush shells, items and bombs, recycle dead zombies and drain the
				// power-up bars; bombs therefore detonate on this tick, not the moment they
				// expire.
				if (System.currentTimeMillis() - mTime >= 500) {
					updateShells();
					updateItems();
					updateBomb();
					removeZombie();
					updateDoubledamage();
					updateCriticalstrikerate();
					mTime = System.currentTimeMillis();
				}

				// Spawns on a random side 600 to 699 px from the player, with y within -4 to +3 of
				// his, type 1 to 3 and speed 1 to 6.
				if (System.currentTimeMillis() - mZombieTime >= mZombieCoolDown) {
					if (mRandom.nextBoolean()) {
						addZombie(mPlayer.getX() + 600 + mRandom.nextInt(100), -4 + mPlayer.getY() + mRandom.nextInt(8),  1 + mRandom.nextInt(3), 1 + mRandom.nextInt(6));
					} else {
						addZombie(mPlayer.getX() - 600 - mRandom.nextInt(100), -4 + mPlayer.getY() + mRandom.nextInt(8),  1 + mRandom.nextInt(3), 1 + mRandom.nextInt(6));
					}
					
					mZombieTime = System.currentTimeMillis();
				}
				
				// After 200 kills, zombies come every 700 ms and items split into types 0 to 3
				// every 8 s plus types 4 to 9 every 10 s; before that, one item of any type 0 to 9
				// every 10 s.
				if (zombiekilled > 200) {
					mZombieCoolDown = 700;
					if (System.currentTimeMillis() - mFirstLayerItemTime >= mFirstLayerItemCoolDown) {
						addItem(mRandom.nextInt(4));
						mFirstLayerItemTime = System.currentTimeMillis();
					}
					if (System.currentTimeMillis() - mItemTime >= mItemCoolDown) {
						addItem(4 + mRandom.nextInt(6));
						mItemTime = System.currentTimeMillis();
					}

				} else {
					if (System.currentTimeMillis() - mItemTime >= mItemCoolDown) {
						addItem(mRandom.nextInt(10));
						mItemTime = System.currentTimeMillis();
					}
				}

			}
		});

	}

	/**
	 * A release anywhere on the scene stops the walk animation and both walk flags; it returns
	 * true.
	 */
	@Override
	public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
		if (pSceneTouchEvent.isActionUp()) {
			mPlayer.stopAnimation(0);
			bemovingright = false;
			bemovingleft = false;
		}
		return true;
	}

	/**
	 * On a press, the touched area is compared with every live item that is not dead; a match is
	 * marked dead (updateItems removes it later) and its type applied. Any press returns true.
	 */
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, ITouchArea pTouchArea, float pTouchAreaLocalX, float pTouchAreaLocalY) {

		if (pSceneTouchEvent.isActionDown()) {
			if (items.size() > 0) {
				ispickupitems = true;
				for (ItemSprite item : items) {
					if (item != null && !item.isDead() && pTouchArea.equals(item)) {
						SFXManager.playsPickupItemSound(1, 1);
						item.setDead();
						// Item types: 1 refills the current gun, 2 double damage, 3 to 8 switch to
						// guns 1 to 6, 9 raises the critical chance, and any other type (0) heals.
						switch (item.getType()) {
						case 1:
							// increase ammo
							mGuns.get(gunindex).refillBullet();
							mArmorText.setText("" + mGuns.get(gunindex).getBullet());
							break;
						case 2:
							showDoubledamage();
							break;
						case 3:
							switchGun(1);
							break;
						case 4:
							switchGun(2);
							break;
						case 5:
							switchGun(3);
							break;
						case 6:
							switchGun(4);
							break;
						case 7:
							switchGun(5);
							break;
						case 8:
							switchGun(6);
							break;
						case 9:
							showCriticalstrikerate();
							break;

						default:
							// increase life
							long lifepre = mPlayer.getLife();
							// Heal of 80 capped at 252; e.g. 200 becomes 252 and, since it was
							// below 252, aZombieKiller resets to 0, while 252 stays 252 with no
							// reset. The red tint is removed either way.
							long life = mPlayer.getLife() + 80;
							if (life >= 252) {
								life = 252;
								if (lifepre < 252) {
									aZombieKiller = 0;
								}									
							}
							
							aSurvivor = -20000;
							mPlayer.setLife(life);
							playerLifeRectangle.setWidth(mPlayer.getLife() <= 0 ? 0 : mPlayer.getLife());
							bloodRectangle.setPosition(-1000, -1000);
							break;
						}
					}
				}
				ispickupitems = false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Three parallax layers: factors -0.062 and -0.05 scroll the far layers slowly and -1.0 moves
	 * the front layer with the camera.
	 */
	private void createBackground() {
		// create background
		mBackground = new ParallaxBackground2d(0, 0, 0);
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.062f, 0.0f, new Sprite(400.0f, 0.5f * resourcesManager.mGameBackgroundBackRegion.getHeight(), resourcesManager.mGameBackgroundBackRegion, vbom), true, false));
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-0.05f, 0.0f, new Sprite(400.0f, 240.0f, resourcesManager.mGameBackgroundMidRegion, vbom), true, false));
		mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-1.0f, 0.0f, new Sprite(400.0f, 0.5f * resourcesManager.mGameBackgroundFrontRegion.getHeight(), resourcesManager.mGameBackgroundFrontRegion, vbom), true, false));
		setBackground(mBackground);
	}

	/**
	 * The isgameover guard makes the sequence run once per run.
	 */
	public void GameOver() {

		if(!isgameover){
			isgameover = true;
			SFXManager.playsLoseSound(1.0f, 1.0f);
					
			showGameoverImg();
			savePreferences();
			
			// Submission runs on a new thread when there is a connection; the score is sent if it
			// is below 1,000,000, above r5score and equal to no rank score, e.g. with default
			// ranks 2500 is sent but 1500 and 3000 are not.
			if (scoreoid.isHaveInternet(resourcesManager.activity)) {
				new Thread(new Runnable() {
					public void run() {
						if (zombiekilled < 1000000 && zombiekilled > r5score && zombiekilled != r4score && zombiekilled != r3score && zombiekilled != r2score && zombiekilled != r1score ) {
							sendScoreToServer(zombiekilled);
						}
					}
				}).start();
			}

			if (!ismenushowed) {
				showMenu();
			}
			
			resourcesManager.activity.savePreferences();
			
			// 15 of 20 values (75%) show a banner at once; otherwise an interstitial shows after
			// 0.5 s through an engine timer that unregisters itself.
			if (mRandom.nextInt(20) < 15) {
				ResourcesManager.getInstance().activity.showBannerAds();
			} else {
				resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.5f, new ITimerCallback() {
					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						ResourcesManager.getInstance().activity.showInterstitialAds();
						resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
					}
				}));

			}
		}

	}

	/**
	 * Saves preferences and asks SceneManager to load the scene again.
	 */
	public void resetGame() {
		resourcesManager.activity.savePreferences();
		SceneManager.getInstance().loadToothScene(engine);
	}

	/**
	 * setIgnoreUpdate(true) freezes this scene (physics, frame loop, modifiers), while the board,
	 * which lives on the HUD, still slides down to y 240 over 1 s.
	 */
	private void showMenu() {
		ismenushowed = true;
		setIgnoreUpdate(true);
		boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getX(), boardMenu.getY(), boardMenu.getX(), 240, EaseBounceOut.getInstance()));
	}

	/**
	 * Undoes showMenu: updates resume and the board slides back above the screen.
	 */
	private void hideMenu() {
		ismenushowed = false;
		setIgnoreUpdate(false);
		boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getX(), boardMenu.getY(), boardMenu.getX(), ResourcesManager.CAMERA_HEIGHT + boardMenu.getHeight() * 0.75f, EaseStrongOut
				.getInstance()));
	}

	/**
	 * The bound is checked before the step, so the player can pass it by one step: with a bounds
	 * width of 4000 he stops between 3950 and 3953.
	 */
	private void movetoright() {
		if (bemovingright && mPlayer.getX() <= ResourcesManager.getInstance().camera.getBoundsWidth() - 50) {
			playerx = mPlayer.getX();
			playerx += PLAYERWALKSTEP;
			mPlayer.setPosition(playerx, mPlayer.getY());
		}
	}

	/**
	 * Same check at the left edge, so the last step can take x as low as -3.
	 */
	private void movetoleft() {
		if (bemovingleft && mPlayer.getX() >= 0) {
			playerx = mPlayer.getX();
			playerx -= PLAYERWALKSTEP;
			mPlayer.setPosition(playerx, mPlayer.getY());
		}
	}

	/**
	 * Blast strength for a killed zombie's parts; hitZombie stores it, and the runnable it queues
	 * reads it back through getforce.
	 */
	private float force;

	private void setforce(float mforce) {
		force = mforce;
	}

	private float getforce() {
		return force;
	}

	/**
	 * Restarts the 145 px bar (about 20 s, see updateDoubledamage) and calls doublePower on every
	 * gun.
	 */
	private void showDoubledamage() {
		mDoubledamage.setVisible(true);
		mDoubledamageText.setVisible(true);
		doubledamageRectangle.setVisible(true);
		doubledamageRectangle.setWidth(145.0f);
		if (mGuns.size() > 0) {
			for (GunSprite g : mGuns) {
				g.doublePower();
			}
		}
	}

	/**
	 * Restarts its bar and sets the critical chance to 1 in 5.
	 */
	private void showCriticalstrikerate() {
		mDoublecriticalstrikerate.setVisible(true);
		mDoublecriticalstrikerateText.setVisible(true);
		doublecriticalstrikerateRectangle.setVisible(true);
		doublecriticalstrikerateRectangle.setWidth(145.0f);
		mCriticalStrikeRate = 5;
	}

	/**
	 * Runs every 500 ms; each tick removes 145 × 0.025 = 3.625 px, so the bar empties after 40
	 * ticks, about 20 s, and the next tick resets every gun's power and hides the indicator.
	 */
	private void updateDoubledamage() {
		if (doubledamageRectangle.isVisible()) {
			if (doubledamageRectangle.getWidth() <= 0) {
				if (mGuns.size() > 0) {
					for (GunSprite g : mGuns) {
						g.resetPower();
					}
				}
				mDoubledamage.setVisible(false);
				mDoubledamageText.setVisible(false);
				doubledamageRectangle.setVisible(false);
			} else {
				doubledamageRectangle.setWidth(doubledamageRectangle.getWidth() - 145.0f * 0.025f);
			}
		}
	}

	/**
	 * Same timing as updateDoubledamage; when the bar is empty the chance returns to 1 in 20.
	 */
	private void updateCriticalstrikerate() {
		if (doublecriticalstrikerateRectangle.isVisible()) {
			if (doublecriticalstrikerateRectangle.getWidth() <= 0) {
				mCriticalStrikeRate = 20;
				mDoublecriticalstrikerate.setVisible(false);
				mDoublecriticalstrikerateText.setVisible(false);
				doublecriticalstrikerateRectangle.setVisible(false);
			} else {
				doublecriticalstrikerateRectangle.setWidth(doublecriticalstrikerateRectangle.getWidth() - 145.0f * 0.025f);
			}
		}
	}

	/**
	 * Box2D collision category bits; two fixtures collide only when each one's category is in the
	 * other's mask.
	 */
	private static final short WALL = 0x0001;
	private static final short SHELL = 0x0004;
	private static final short BODY = 0x0010;
	private static final short OBJECT = 0x0002;
	private static final short BLANK = 0x0020;

	/**
	 * E.g. casings (mask WALL) hit only walls, and BODY fixtures such as ragdoll parts and items
	 * hit walls but not objects, casings or each other, because MASK_BODY lacks OBJECT, SHELL and
	 * BODY.
	 */
	private static final short MASK = WALL | OBJECT;
	private static final short MASK_SHELL = WALL;
	private static final short MASK_WALL = WALL | OBJECT | BODY | SHELL;
	private static final short MASK_BODY = WALL | BLANK;

	/**
	 * Empty layer entities attached in createScene.
	 */
	private Entity firstlayer;

	private Entity lastlayer;

	/**
	 * Static pools shared through the class; createScene replaces them.
	 */
	private static ObjectPool BODY1_POOL;
	private static ObjectPool BODY2_POOL;
	private static ObjectPool BODY3_POOL;
	private static ObjectPool BODY4_POOL;
	private static ObjectPool BODY5_POOL;
	private static ObjectPool BODY6_POOL;

	private static ObjectPool RAGBODYHEAD_POOL;
	private static ObjectPool RAGBODYBODY_POOL;
	private static ObjectPool RAGBODYARMLEFT_POOL;
	private static ObjectPool RAGBODYARMRIGHT_POOL;
	private static ObjectPool RAGBODYLEGLEFT_POOL;
	private static ObjectPool RAGBODYLEGRIGHT_POOL;

	private static ObjectPool SHELL_POOL;
	private static ObjectPool FULLBULLET_POOL;
	private static ObjectPool BOMB_POOL;
	private static AnimatedSpritePool BOMBBANG_POOL;
	private static ItemPool ITEM0_POOL;
	private static ItemPool ITEM1_POOL;
	private static ItemPool ITEM2_POOL;
	private static ItemPool ITEM3_POOL;
	private static ItemPool ITEM4_POOL;
	private static ItemPool ITEM5_POOL;
	private static ItemPool ITEM6_POOL;
	private static ItemPool ITEM7_POOL;
	private static ItemPool ITEM8_POOL;
	private static ItemPool ITEM9_POOL;

	private static ParticleSystemBloodPool PARTICLESYSTEMBLOOD_POOL;

	public static ZombiePool ZOMBIE1_POOL;
	public static ZombiePool ZOMBIE2_POOL;
	public static ZombiePool ZOMBIE3_POOL;

	/**
	 * Checks connectivity again and submits the kill count as a float.
	 */
	public void sendScoreToServer(float score) {
		if (scoreoid.isHaveInternet(ResourcesManager.getInstance().activity)) {
			scoreoid.setGameData("YOUR_SCOREOID_API_KEY", "YOUR_SCOREOID_GAME_ID", "SSSS", score);
		}
	}

	/**
	 * Encodes the string with the platform default charset.
	 */
	public InputStream String2InputStream(String str) {
		return new ByteArrayInputStream(str.getBytes());
	}

	/**
	 * Writes only when this run beats the stored best; commit() writes synchronously.
	 */
	private void savePreferences() {
		if (zombiekilled > mBestScore ) {
			SharedPreferences gamePreferences = resourcesManager.activity.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = gamePreferences.edit();
			editor.putInt("bestscore", this.zombiekilled);
			editor.commit();
		}

	}

	/**
	 * Falls back to 0 for the best score and to 6000, 5000, 4000, 3000 and 2000 for ranks 1 to 5.
	 */
	private void loadPreferences() {
		SharedPreferences gamePreferences = resourcesManager.activity.getSharedPreferences(MYPREFS, Context.MODE_PRIVATE);
		this.mBestScore = gamePreferences.getInt("bestscore", 0);
		
		this.r1score = gamePreferences.getInt("rank1", 6000);
		this.r2score = gamePreferences.getInt("rank2", 5000);
		this.r3score = gamePreferences.getInt("rank3", 4000);
		this.r4score = gamePreferences.getInt("rank4", 3000);
		this.r5score = gamePreferences.getInt("rank5", 2000);
	}

	/**
	 * Builds a six-part ragdoll at (x, y): torso, head, two arms and two legs, each a pooled
	 * sprite with a dynamic body tagged "bodyobject" and jointed to the torso. Each part has its
	 * own 2 s timer that unregisters its connector, destroys its body and recycles the sprite.
	 */
	private void addRagDollObject(final float x, final float y) {
		final float lifetime = 2.0f;
		RevoluteJointDef jd = new RevoluteJointDef();
		HashMap<String, String> userData = new HashMap<String, String>();

		userData.put("type", "bodyobject");

		// The torso is placed first; the other parts are obtained off-screen and then positioned
		// relative to it.
		final Shell mbody = RAGBODYBODY_POOL.obtainPoolItem(x, y);
		if (facetoright) {
			mbody.setFlippedHorizontal(false);
		} else {
			mbody.setFlippedHorizontal(true);
		}
		// Ragdoll parts use BODY category fixtures, so they hit walls but not each other; only the
		// joints hold them together.
		final Body bodybody = PhysicsFactory.createBoxBody(mPhysicsWorld, mbody, BodyDef.BodyType.DynamicBody, OBJECT_BODYOTHER_FIXTURE_DEF);

		bodybody.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mbody, bodybody, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mbody);
				// Cleanup runs only while the connector is still registered.
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodybody);
					RAGBODYBODY_POOL.recyclePoolItem(mbody);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell mhead = RAGBODYHEAD_POOL.obtainPoolItem(-1000, -1000);
		if (facetoright) {
			mhead.setFlippedHorizontal(false);
		} else {
			mhead.setFlippedHorizontal(true);
		}
		// The head sits on top of the torso: torso y plus half the torso height plus half the head
		// height, since y grows upward.
		mhead.setPosition(mbody.getX() + mbody.getWidth() * 0.5f, mbody.getY() + mbody.getHeight() * 0.5f + mhead.getHeight() * 0.5f);

		final Body bodyhead = PhysicsFactory.createCircleBody(mPhysicsWorld, mhead, BodyDef.BodyType.DynamicBody, OBJECT_BODYOTHER_FIXTURE_DEF);
		bodyhead.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mhead, bodyhead, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mhead);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodyhead);
					RAGBODYHEAD_POOL.recyclePoolItem(mhead);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Arm left
		final Shell marmleft = RAGBODYARMLEFT_POOL.obtainPoolItem(-1000, -1000);
		if (facetoright) {
			marmleft.setFlippedHorizontal(false);
		} else {
			marmleft.setFlippedHorizontal(true);
		}
		// Arms are placed like the head but with the arm's height and 5 px lower.
		marmleft.setPosition(mbody.getX() + mbody.getWidth() * 0.5f, -5+mbody.getY() + mbody.getHeight() * 0.5f + marmleft.getHeight() * 0.5f);
		final Body bodyarmleft = PhysicsFactory.createBoxBody(mPhysicsWorld, marmleft, BodyDef.BodyType.DynamicBody, OBJECT_BODYOTHER_FIXTURE_DEF);
		bodyarmleft.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(marmleft, bodyarmleft, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(marmleft);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodyarmleft);
					RAGBODYARMLEFT_POOL.recyclePoolItem(marmleft);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Arm right
		final Shell marmright = RAGBODYARMRIGHT_POOL.obtainPoolItem(-1000, -1000);
		if (facetoright) {
			marmright.setFlippedHorizontal(false);
		} else {
			marmright.setFlippedHorizontal(true);
		}
		marmright.setPosition(mbody.getX() + mbody.getWidth() * 0.5f, -5+mbody.getY() + mbody.getHeight() * 0.5f + marmright.getHeight() * 0.5f);
		final Body bodyarmright = PhysicsFactory.createBoxBody(mPhysicsWorld, marmright, BodyDef.BodyType.DynamicBody, OBJECT_BODYOTHER_FIXTURE_DEF);
		bodyarmright.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(marmright, bodyarmright, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(marmright);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodyarmright);
					RAGBODYARMRIGHT_POOL.recyclePoolItem(marmright);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Leg left
		final Shell mlegleft = RAGBODYLEGLEFT_POOL.obtainPoolItem(-1000, -1000);
		if (facetoright) {
			mlegleft.setFlippedHorizontal(false);
		} else {
			mlegleft.setFlippedHorizontal(true);
		}
		// Legs hang below the torso: torso y minus half the torso height minus half the leg
		// height; they use OBJECT_BODYLEG_FIXTURE_DEF.
		mlegleft.setPosition(mbody.getX() + mbody.getWidth() * 0.5f, mbody.getY() - mbody.getHeight() * 0.5f - mlegleft.getHeight() * 0.5f);
		final Body bodylegleft = PhysicsFactory.createBoxBody(mPhysicsWorld, mlegleft, BodyDef.BodyType.DynamicBody, OBJECT_BODYLEG_FIXTURE_DEF);
		bodylegleft.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mlegleft, bodylegleft, true, true));
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mlegleft);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodylegleft);
					RAGBODYLEGLEFT_POOL.recyclePoolItem(mlegleft);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Leg right
		final Shell mlegright = RAGBODYLEGRIGHT_POOL.obtainPoolItem(-1000, -1000);
		if (facetoright) {
			mlegright.setFlippedHorizontal(false);
		} else {
			mlegright.setFlippedHorizontal(true);
		}
		mlegright.setPosition(mbody.getX() + mbody.getWidth() * 0.5f, mbody.getY() - mbody.getHeight() * 0.5f - mlegright.getHeight() * 0.5f);
		final Body bodylegright = PhysicsFactory.createBoxBody(mPhysicsWorld, mlegright, BodyDef.BodyType.DynamicBody, OBJECT_BODYLEG_FIXTURE_DEF);
		bodylegright.setUserData(userData);
		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mlegright, bodylegright, true, true));
		
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(mlegright);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(bodylegright);
					RAGBODYLEGRIGHT_POOL.recyclePoolItem(mlegright);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		// Join
		jd.enableLimit = true;
		// One RevoluteJointDef is reused: the ±0.698 rad (40 degree) limit set here applies to all
		// five joints, and each initialize call replaces the bodies and anchor before createJoint.
		// The head anchors at the torso top, the arms at their own bottoms, the legs at the torso
		// bottom.
		jd.lowerAngle = -0.6981317f;
		jd.upperAngle = 0.6981317f;

		jd.initialize(bodybody, bodyhead, getTopPoint(mbody, bodybody));
		final Joint mJointHeadBody = mPhysicsWorld.createJoint(jd);
		
		jd.initialize(bodybody, bodyarmleft, getBottomPoint(marmleft, bodyarmleft));
		final Joint mJointArmLeftBody = mPhysicsWorld.createJoint(jd);

		jd.initialize(bodybody, bodyarmright, getBottomPoint(marmright, bodyarmright));
		final Joint mJointArmRightBody = mPhysicsWorld.createJoint(jd);

		jd.initialize(bodybody, bodylegleft, getBottomPoint(mbody, bodybody));
		final Joint mJointLegLeftBody = mPhysicsWorld.createJoint(jd);

		jd.initialize(bodybody, bodylegright, getBottomPoint(mbody, bodybody));
		final Joint mJointLegRightBody = mPhysicsWorld.createJoint(jd);
		
		// The joints are destroyed after the same 2 s lifetime.
		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(lifetime, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				if (mJointHeadBody != null) {
					GameScene.this.mPhysicsWorld.destroyJoint(mJointHeadBody);
				}
				if (mJointArmLeftBody != null) {
					GameScene.this.mPhysicsWorld.destroyJoint(mJointArmLeftBody);
				}
				if (mJointArmRightBody != null) {
					GameScene.this.mPhysicsWorld.destroyJoint(mJointArmRightBody);
				}
				if (mJointLegLeftBody != null) {
					GameScene.this.mPhysicsWorld.destroyJoint(mJointLegLeftBody);
				}
				if (mJointLegRightBody != null) {
					GameScene.this.mPhysicsWorld.destroyJoint(mJointLegRightBody);
				}

			}
		}));

	}

	/**
	 * Anchor helpers: half the sprite's pixel size is converted to metres with the default
	 * pixel-to-metre ratio and added to or subtracted from the body position; e.g. getTopPoint on
	 * a 64 px tall sprite moves the point up by 32 px in metres.
	 */
	Vector2 getLeftPoint(Sprite sprite, Body body) {
		final float w = (sprite.getWidth() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float h = (sprite.getHeight() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final Vector2 pnt;
		pnt = body.getPosition();
		pnt.x -= w;
		pnt.y += h;
		return pnt;
	}

	Vector2 getRightPoint(Sprite sprite, Body body) {
		final float w = (sprite.getWidth() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final float h = (sprite.getHeight() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final Vector2 pnt;
		pnt = body.getPosition();
		pnt.x += w;
		pnt.y += h;
		return pnt;
	}

	Vector2 getTopPoint(Sprite sprite, Body body) {
		final float h = (sprite.getHeight() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final Vector2 pnt;
		pnt = body.getPosition();
		pnt.y += h;
		return pnt;
	}

	Vector2 getBottomPoint(Sprite sprite, Body body) {
		final float h = (sprite.getHeight() * 0.5f)/ PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT;
		final Vector2 pnt;
		pnt = body.getPosition();
		pnt.y -= h;
		return pnt;
	}

	/**
	 * Every gun is parked at (-200, -200), frozen, hidden and refilled; the chosen one is flipped
	 * to match facing, placed beside the player, woken and shown, and the fire cooldown becomes
	 * its cooldown. Bomber and swordsman counters reset. It reads mArmorText and mPlayer, so it
	 * runs after createHUD and the map load.
	 */
	private void switchGun(int index) {
		SFXManager.playsGunSwitchSound(index, 1, 1);
		if (mGuns.size() > 0) {
			for (GunSprite g : mGuns) {
				g.setPosition(-200, -200);
				g.setIgnoreUpdate(true);
				g.setVisible(false);
				g.refillBullet();
			}
		}
		if (facetoright) {
			mGuns.get(index).setFlippedHorizontal(false);
			mGuns.get(index).setPosition(mPlayer.getX() + mGuns.get(index).getDx1(), mPlayer.getY() + mGuns.get(index).getDy());	
		} else {
			mGuns.get(index).setFlippedHorizontal(true);			
			mGuns.get(index).setPosition(mPlayer.getX() + mGuns.get(index).getDx2(), mPlayer.getY() + mGuns.get(index).getDy());			
		}
		
		mGuns.get(index).setIgnoreUpdate(false);
		mGuns.get(index).setVisible(true);
		mCoolDown.setCooldownDelay(mGuns.get(index).getCooldown());
		gunindex = index;
		mArmorText.setText("" + mGuns.get(index).getBullet());
		// Achievement
		aBomber = 0;
		aSwordsman = 0;
	}

	/**
	 * Recoil: clears running modifiers so rapid shots restart it, pivots at one end (rotation
	 * centre x 0 facing right, 1 when flipped) and rotates by the gun's jump angle over 0.2 s and
	 * back over 0.1 s, with the sign reversed when flipped.
	 */
	private void shotgunJumpEffect() {
		mGuns.get(gunindex).clearEntityModifiers();

		if (facetoright) {
			mGuns.get(gunindex).setRotationCenterX(0);
			mGuns.get(gunindex).registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.2f, 0, -mGuns.get(gunindex).getJumpAngle()), new RotationModifier(0.1f, -mGuns.get(gunindex)
							.getJumpAngle(), 0)));
		} else {
			mGuns.get(gunindex).setRotationCenterX(1);
			mGuns.get(gunindex).registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.2f, 0, mGuns.get(gunindex).getJumpAngle()), new RotationModifier(0.1f, +mGuns.get(gunindex)
							.getJumpAngle(), 0)));
		}
	}

	/**
	 * type is the gun index. Cases 1 to 4 behave the same: a travelling bullet plus a muzzle flash
	 * placed so its edge meets the gun's front, at gun x ± half the gun width ± half the flash
	 * width, raised by the gun's GunfireDy. 5 throws a bomb, 6 fires the rocket, 0 swings the
	 * sword.
	 */
	private void addBullet(int type) {
		switch (type) {
		case 1:
			addNormalBullet();
			if (this.facetoright) {
				mGunfire.setFlippedHorizontal(false);
				mGunfire.setPosition(mGuns.get(type).getX() + mGuns.get(type).getWidth() * 0.5f + mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			} else {
				mGunfire.setFlippedHorizontal(true);
				mGunfire.setPosition(mGuns.get(type).getX() - mGuns.get(type).getWidth() * 0.5f - mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			}
			mGunfire.animate(60, false);
			break;
		case 2:
			addNormalBullet();
			if (facetoright) {
				mGunfire.setFlippedHorizontal(false);
				mGunfire.setPosition(mGuns.get(type).getX() + mGuns.get(type).getWidth() * 0.5f + mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			} else {
				mGunfire.setFlippedHorizontal(true);
				mGunfire.setPosition(mGuns.get(type).getX() - mGuns.get(type).getWidth() * 0.5f - mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			}
			mGunfire.animate(60, false);
			break;
		case 3:
			addNormalBullet();
			if (facetoright) {
				mGunfire.setFlippedHorizontal(false);
				mGunfire.setPosition(mGuns.get(type).getX() + mGuns.get(type).getWidth() * 0.5f + mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			} else {
				mGunfire.setFlippedHorizontal(true);
				mGunfire.setPosition(mGuns.get(type).getX() - mGuns.get(type).getWidth() * 0.5f - mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			}
			mGunfire.animate(60, false);
			break;
		case 4:
			addNormalBullet();
			if (facetoright) {
				mGunfire.setFlippedHorizontal(false);
				mGunfire.setPosition(mGuns.get(type).getX() + mGuns.get(type).getWidth() * 0.5f + mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			} else {
				mGunfire.setFlippedHorizontal(true);
				mGunfire.setPosition(mGuns.get(type).getX() - mGuns.get(type).getWidth() * 0.5f - mGunfire.getWidth() * 0.5f, mGuns.get(type).getY()
						+ mGuns.get(type).getGunfireDy());
			}
			mGunfire.animate(60, false);
			break;
		case 5:
			// The bomb spawns at the bomb gun's own position.
			addBomb(mGuns.get(5).getX(), mGuns.get(5).getY());
			break;
		case 6:
			addRocketBullet();
			break;
		default:
			addSwordSlice();
			// Sword swing: slash flash 30 px ahead of the sword, and the arm rotated about a top
			// corner to 15 degrees with an elastic ease over 0.2 s, then from 20 back to 0 over
			// 0.1 s.
			if (facetoright) {
				mLight.setFlippedHorizontal(false);
				mLight.setPosition(mGuns.get(type).getX() + 30, mGuns.get(type).getY());
				mArm.setRotationCenter(0, 1);
				mArm.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.2f, 0, 15, EaseElasticOut.getInstance()), new RotationModifier(0.1f,
						+20.0f, 0.0f)));
				
			} else {
				mLight.setFlippedHorizontal(true);
				mLight.setPosition(mGuns.get(type).getX() - 30, mGuns.get(type).getY());
				mArm.setRotationCenter(1, 1);
				mArm.registerEntityModifier(new SequenceEntityModifier(new RotationModifier(0.2f, 0, -15, EaseElasticOut.getInstance()), new RotationModifier(0.1f,
						-20.0f, 0.0f)));
			}
			mLight.animate(80, false);
			break;
		}

	}

	/**
	 * Swings the sword about a point 20% up its height by its jump angle (80 degrees for the
	 * sword), sign following facing, over 0.2 s, then back in 0.1 s.
	 */
	private void addSwordSlice() {
		mGuns.get(gunindex).clearEntityModifiers();

		if (facetoright) {
			mGuns.get(gunindex).setRotationCenterY(0.2f);
			mGuns.get(gunindex).registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.2f, 0, mGuns.get(gunindex).getJumpAngle(), EaseElasticOut.getInstance()), new RotationModifier(
							0.1f, mGuns.get(gunindex).getJumpAngle(), 0)));
		} else {
			mGuns.get(gunindex).setRotationCenterY(0.2f);
			mGuns.get(gunindex).registerEntityModifier(
					new SequenceEntityModifier(new RotationModifier(0.2f, 0, -mGuns.get(gunindex).getJumpAngle(), EaseElasticOut.getInstance()), new RotationModifier(
							0.1f, -mGuns.get(gunindex).getJumpAngle(), 0)));
		}

	}

	/**
	 * Bullets are sprites driven by a 6 s MoveModifier from the muzzle offset (Bulletdx1/dy1
	 * facing right, Bulletdx2/dy2 facing left) to 1000 px past the gun, not physics bodies;
	 * updateFullBullets does their hit tests. Dropped if beupdate is set.
	 */
	private void addNormalBullet() {
		if (!beupdate) {
			final Shell mBullet = FULLBULLET_POOL.obtainPoolItem(-100, -100);

			mBullet.clearEntityModifiers();
			if (this.facetoright) {
				mBullet.setFlippedHorizontal(false);
				mBullet.registerEntityModifier(new MoveModifier(6, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx1(), mGuns.get(gunindex).getY()
						+ mGuns.get(gunindex).getBulletdy1(), mGuns.get(gunindex).getX() + 800 + 200, mGuns.get(gunindex).getY()
						+ mGuns.get(gunindex).getBulletdy1(), EaseElasticOut.getInstance()));

			} else {
				mBullet.setFlippedHorizontal(true);
				mBullet.registerEntityModifier(new MoveModifier(6, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx2(), mGuns.get(gunindex).getY()
						+ mGuns.get(gunindex).getBulletdy2(), mGuns.get(gunindex).getX() - 800 - 200, mGuns.get(gunindex).getY()
						+ mGuns.get(gunindex).getBulletdy2(), EaseElasticOut.getInstance()));

			}
			fullbulletsBuffer.add(mBullet);
		}

	}

	/**
	 * Every frame: merge the buffer, update each bullet, queue dead ones, and test live ones
	 * against zombies within the camera's view (x from XMin minus the zombie's width to XMax). A
	 * bullet is marked dead on its first hit, so it damages one zombie; it is hidden at once and
	 * recycled on a later pass once update() reports it dead.
	 */
	private void updateFullBullets() {
		beupdate = true;
		if (fullbulletsBuffer.size() > 0) {
			fullbullets.addAll(fullbulletsBuffer);
			fullbulletsBuffer.clear();
		}

		if (fullbullets.size() > 0) {
			for (final Shell bullet : fullbullets) {
				if (bullet != null) {
					bullet.update();
					if (bullet.isDead()) {
						fullbulletsToRemove.add(bullet);
					} else {
						if (mZombies.size() > 0) {
							for (Zombie z : mZombies) {
								if (z != null) {
									if (z.getX() < resourcesManager.camera.getXMax() && z.getX() > resourcesManager.camera.getXMin() - z.getWidth()) {
										if (bullet.collidesWith(z) && !bullet.isDead()) {
											bullet.setDead();
											hitZombie(z, bangforce);
											bullet.clearEntityModifiers();
											bullet.setVisible(false);
										}
									}
								}
							}
						}
					}

				}
			}

		}

		if (fullbulletsToRemove.size() > 0) {
			for (Shell bullet : fullbulletsToRemove) {
				fullbullets.remove(bullet);
				removeFullBullet(bullet);
			}
			fullbulletsToRemove.clear();
		}
		beupdate = false;
	}

	private void removeFullBullet(final Shell shell) {
		FULLBULLET_POOL.recyclePoolItem(shell);
	}

	/**
	 * The sword is visible only while it is the current weapon, so it hurts each zombie it
	 * overlaps on every frame with the sword's power.
	 */
	private void updateSword() {

		if (mGuns.get(0).isVisible()) {
			if (mZombies.size() > 0) {
				for (Zombie z : mZombies) {
					if (z != null) {
						if (mGuns.get(0).collidesWith(z)) {
							hitZombie(z, 5.0f);
						}
					}
				}
			}

		}

	}

	/**
	 * Plays the pooled explosion once at (x, y), shakes the camera for 0.5 s and recycles the
	 * sprite after 0.6 s.
	 */
	private void bombbang(final float x, final float y) {

		final AnimatedSprite bombbang = BOMBBANG_POOL.obtainPoolItem(x, y);
		bombbang.animate(100, false);
		resourcesManager.camera.shake(0.5f, 15.f);
		resourcesManager.engine.registerUpdateHandler(new TimerHandler(0.6f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				BOMBBANG_POOL.recyclePoolItem(bombbang);
				resourcesManager.engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}

	/**
	 * Thrown bomb: pooled sprite with a dynamic circle body tagged "bomb", lifetime 1000 in
	 * Shell's units, thrown 4 m/s forward and 6 m/s up while spinning at -5 rad/s. The sprite's
	 * user data holds its body. It enters BombsBuffer and detonates on a 500 ms tick after
	 * Shell.update reports it dead.
	 */
	private void addBomb(final float pX, final float pY) {

		userData = new HashMap<String, String>();

		final Shell face = BOMB_POOL.obtainPoolItem(pX, pY);
		face.setLifeTime(1000);
		final Body body = PhysicsFactory.createCircleBody(mPhysicsWorld, face, BodyDef.BodyType.DynamicBody, OBJECT_FIXTURE_DEF);
		userData.put("type", "bomb");
		body.setUserData(userData);
        body.setAngularVelocity(-5);
        body.setAngularDamping(0.5f);

		Vector2 velocity;
		if (facetoright) {
			velocity = Vector2Pool.obtain(4.0f, 6.0f);
		} else {
			velocity = Vector2Pool.obtain(-4.0f, 6.0f);
		}
        body.setLinearVelocity(velocity);
        Vector2Pool.recycle(velocity);
        
        face.setUserData(body);

        BombsBuffer.add(face);

        mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face, body, true, true));

	}

	/**
	 * Detonation: the body is removed first and the position read before the sprite returns to the
	 * pool. Each live zombie with x strictly between x - 150 and x + 120 is hit (a bomb at 1000
	 * hits 851 to 1119), kills add to the combo and aBomber, and the blast pushes every physics
	 * body away from (x, y) with impulse up to 100 within 20 m.
	 */
	private void updateBomb() {
		if (BombsBuffer.size() > 0) {
			Bombs.addAll(BombsBuffer);
			BombsBuffer.clear();
		}

		if (Bombs.size() > 0) {

			for (final Shell bomb : Bombs) {
				if (bomb != null) {
					bomb.update();
					if (bomb.isDead()) {
						BombsToRemove.add(bomb);
					}
				}
			}
		}

		if (BombsToRemove.size() > 0) {
			for (Shell bomb : BombsToRemove) {

				PhysicsConnector facePhysicsConnector = mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(bomb);
				if (facePhysicsConnector != null) {
					mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
				}
				Bombs.remove(bomb);

				final float x = bomb.getX();
				final float y = bomb.getY();

				BOMB_POOL.recyclePoolItem(bomb);
				if (mZombies.size() > 0) {
					for (Zombie z : mZombies) {
						if (z != null && !z.isDead()) {

							if (z.getX() > x - 150 && z.getX() < x + 120) {
								hitZombie(z, bangforce);
								if (z.isDead()) {
									zombiekilledcombo++;
									// add to bomber achievement
									aBomber++;
								}
							}
						}
					}
				}

				zombiekilledcombo = 0;


				launchBomb(x, y, 100.0f, 20.0f);
				bombbang(x, y);
				SFXManager.playsBombbangSound(1, 1);
			}

			BombsToRemove.clear();

		}

	}

	/**
	 * One rocket at a time: it is reset, moves 1 s from the muzzle to 800 px past the gun's front
	 * with an exponential ease-in, then takes 0.1 s to leave past the camera edge down to y -400.
	 * Firing again restarts it; the camera shakes for 0.5 s.
	 */
	private void addRocketBullet() {
		mRocketBullet.setIgnoreUpdate(false);
		mRocketBullet.setVisible(true);
		resourcesManager.camera.shake(0.5f, 5.f);
		mRocketBullet.setPosition(-200, -200);
		mRocketBullet.animate(100, true);
		mRocketBullet.clearEntityModifiers();
		if (this.facetoright) {
			mRocketBullet.setFlippedHorizontal(false);
			mRocketBullet.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.0f, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx1(),
					mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(),
					mGuns.get(gunindex).getX() + mGuns.get(gunindex).getWidth() * 0.5f + 800, mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy1(),
					EaseExponentialIn.getInstance()), new MoveModifier(0.1f, resourcesManager.camera.getXMax(), 100,
					resourcesManager.camera.getXMax() + 100, -400, EaseStrongOut.getInstance())));
		} else {
			mRocketBullet.setFlippedHorizontal(true);
			mRocketBullet.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.0f, mGuns.get(gunindex).getX() + mGuns.get(gunindex).getBulletdx2(),
					mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(),
					mGuns.get(gunindex).getX() + mGuns.get(gunindex).getWidth() * 0.5f - 800, mGuns.get(gunindex).getY() + mGuns.get(gunindex).getBulletdy2(),
					EaseExponentialIn.getInstance()), new MoveModifier(0.1f, resourcesManager.camera.getXMin() - 200, 100, resourcesManager.camera.getXMin() - 200,
					-400, EaseStrongOut.getInstance())));
		}

	}

	/**
	 * While the rocket is visible, each zombie in view that it overlaps is hit every frame.
	 */
	private void updateRocketBullet() {

		if (mZombies.size() > 0) {
			if (mRocketBullet.isVisible()) {
				for (Zombie z : mZombies) {
					if (z != null) {
						if (z.getX() < resourcesManager.camera.getXMax() && z.getX() > resourcesManager.camera.getXMin() - z.getWidth()) {

							if (mRocketBullet.collidesWith(z) && mRocketBullet.isVisible()) {
								hitZombie(z, 20.0f);
							}
						}
					}
				}
			}

		}

	}

	/**
	 * Euclidean distance; e.g. (0, 0) to (3, 4) is 5.
	 */
	private float getDistance(Vector2 src, Vector2 des) {
		return (float) Math.sqrt((des.x - src.x) * (des.x - src.x) + (des.y - src.y) * (des.y - src.y));
	}

	// Applies an impulse to every physics body, scaled by its distance from (x, y)
	private void launchBomb(final float x, final float y, final float maxForce, final float maxDistance) {

		// doSuction is true, so the first branch runs: the angle points from the body to the blast
		// point and the impulse is negated, pushing the body away.
		boolean doSuction = true;

		
		final Iterator<Body> allMyBodies = mPhysicsWorld.getBodies();

		while (allMyBodies.hasNext()) {
			final Body b = allMyBodies.next();

			// Blast point converted from pixels to metres to match body positions.
			final Vector2 b2TouchPosition = new Vector2(x / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT, y / PhysicsConstants.PIXEL_TO_METER_RATIO_DEFAULT);
			final Vector2 b2BodyPosition = new Vector2(b.getPosition().x, b.getPosition().y);

			if (doSuction) {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				// Distance is capped just below maxDistance, so far bodies still get a tiny push:
				// with maxForce 100 and maxDistance 20, a body 5 m away gets (20 - 5) / 20 × 100 =
				// 75, and one 50 m away counts as 19.99 m and gets 0.05.
				if (distance > maxDistance)
					distance = (float) (maxDistance - 0.01);
				final float strength = (maxDistance - distance) / maxDistance;
				final float force = strength * maxForce;
				final float angle = (float) Math.atan2(b2TouchPosition.y - b2BodyPosition.y, b2TouchPosition.x - b2BodyPosition.x);

				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force / -1), b.getPosition(), true);
			} else {
				float distance = getDistance(b2BodyPosition, b2TouchPosition);
				if (distance > maxDistance)
					distance = (float) (maxDistance - 0.01);
				final float strength = (maxDistance - distance) / maxDistance;
				final float force = strength * maxForce;
				final float angle = (float) Math.atan2(b2BodyPosition.y - b2TouchPosition.y, b2BodyPosition.x - b2TouchPosition.x);

				b.applyLinearImpulse(new Vector2((float) Math.cos(angle) * force / -1, (float) Math.sin(angle) * force), b.getPosition(), true);
			}
		}
	}

	/**
	 * Six gib bodies from the physics editor shapes "b1" to "b6", in two columns 10 px apart and
	 * three rows 15 px apart around (x, y), all tagged "bodyobject"; each is removed after
	 * zombiebodylifecircle seconds.
	 */
	private void
			addExplodeObject(final float x, final float y) {

		final float dx = 10.0f;
		final float dy = 15.0f;

		HashMap<String, String> userData = new HashMap<String, String>();

		userData.put("type", "bodyobject");

		final Shell face1 = BODY1_POOL.obtainPoolItem(x - 0.5f * dx, y + dy);
		final Body body1 = resourcesManager.physicsEditorShapeLibrary.createBody("b1", face1, mPhysicsWorld);
		body1.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face1, body1, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face1);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body1);
					BODY1_POOL.recyclePoolItem(face1);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell face2 = BODY2_POOL.obtainPoolItem(0.5f * dx + x, y + dy);
		final Body body2 = resourcesManager.physicsEditorShapeLibrary.createBody("b2", face2, mPhysicsWorld);
		body2.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face2, body2, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face2);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body2);
					BODY2_POOL.recyclePoolItem(face2);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell face3 = BODY3_POOL.obtainPoolItem(x - 0.5f * dx, y);
		final Body body3 = resourcesManager.physicsEditorShapeLibrary.createBody("b3", face3, mPhysicsWorld);
		body3.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face3, body3, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face3);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body3);
					BODY3_POOL.recyclePoolItem(face3);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell face4 = BODY4_POOL.obtainPoolItem(0.5f * dx + x, y);
		final Body body4 = resourcesManager.physicsEditorShapeLibrary.createBody("b4", face4, mPhysicsWorld);
		body4.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face4, body4, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face4);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body4);
					BODY4_POOL.recyclePoolItem(face4);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell face5 = BODY5_POOL.obtainPoolItem(x - 0.5f * dx, y - dy);
		final Body body5 = resourcesManager.physicsEditorShapeLibrary.createBody("b5", face5, mPhysicsWorld);
		body5.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face5, body5, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face5);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body5);
					BODY5_POOL.recyclePoolItem(face5);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

		final Shell face6 = BODY6_POOL.obtainPoolItem(0.5f * dx + x, y - dy);
		final Body body6 = resourcesManager.physicsEditorShapeLibrary.createBody("b6", face6, mPhysicsWorld);
		body6.setUserData(userData);

		mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(face6, body6, true, true));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(zombiebodylifecircle, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(face6);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(body6);
					BODY6_POOL.recyclePoolItem(face6);
					ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
				}
			}
		}));

	}

	/**
	 * nextInt(n) == 0 gives a 1-in-n chance, n being mCriticalStrikeRate, and gunindex 0 (the
	 * sword) never crits. A crit shows the banner and returns multiplier 2; otherwise 1.
	 */
	private int getCriticalStrike(final float x, final float y) {
		int rate;
		if (mRandom.nextInt(mCriticalStrikeRate) == 0 && gunindex > 0) {
			showImgCriticalStrike(x, y);
			rate = 2;
		} else {
			rate = 1;
		}
		return rate;
	}

	/**
	 * Damage is the current gun's power times the crit multiplier, whichever attack calls it;
	 * force matters only on a kill. E.g. a revolver hit of 60 on a type 2 zombie (60 life) leaves
	 * 0 and kills it, while a type 1 zombie (100) needs two hits or one critical hit of 120.
	 */
	private void hitZombie(final Zombie mZombie, final float force) {

		int index = mRandom.nextInt(5);
		final float pX = mZombie.getX();
		final float pY = mZombie.getY();

		// Blood burst and floating damage number on every hit.
		BloodExplode(pX, pY);

		final float hurt = mGuns.get(gunindex).getPower() * getCriticalStrike(mZombie.getX(), mZombie.getY() + mZombie.getHeight() * 0.5f);
		float life = mZombie.getLife();
		life -= hurt;

		mZombie.setLife(life);
		showHurt(mZombie.getX(), mZombie.getY() + mZombie.getHeight() * 0.5f, String.valueOf((int) hurt));
		// A surviving zombie is knocked back 10 px in the direction the player faces over 0.5 s.
		if (life > 0) {
			if (facetoright) {
				mZombie.registerEntityModifier(new MoveXModifier(0.5f, mZombie.getX(), mZombie.getX() + 10, EaseExponentialOut.getInstance()));
			} else {
				mZombie.registerEntityModifier(new MoveXModifier(0.5f, mZombie.getX(), mZombie.getX() - 10, EaseExponentialOut.getInstance()));
			}

		} else {
			SFXManager.playsZombieDieSound(index, 1, 1);
			mZombie.setDead(true);
			zombiekilled++;
			mZombieTotalText.setText("" + zombiekilled);
			// add to Killer achievement
			aZombieKiller++;

			if (gunindex == 0) {
				// add to swordsman achievement
				aSwordsman++;
			}
			// add to Commando achievement
			aCommando++;
			// add to Survivor achivement
			aSurvivor++;
			
			// The first kill in a run that beats a non-zero best score uses blast strength 20;
			// otherwise the incoming force argument is stored.
			if (zombiekilled > mBestScore && mBestScore != 0 && !isbestrecordshowed) {
				isbestrecordshowed = true;
				setforce(20.0f);
			} else {
				setforce(force);
			}

			// Body parts are made in a runnable queued on the update thread rather than inside the
			// hit test. Type 1 zombies become a ragdoll blasted within 14 m from a point 20 px to
			// their left when facing right or 35 px to their right otherwise; other types become
			// gibs blasted within 4 m from 10 px to the side.
			ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					if (mZombie.getType() == 1) {
						addRagDollObject(pX, pY);

						if(facetoright) {
							launchBomb(pX - 20, pY, getforce(), 14.0f);
						} else {
							launchBomb(pX + 35, pY, getforce(), 14.0f);					
						}
					} else {
						addExplodeObject(pX, pY);
						if (facetoright) {
							launchBomb(pX - 10, pY, getforce(), 4.0f);		
						} else {
							launchBomb(pX + 10, pY, getforce(), 4.0f);		
						}

					}
				}
			});
		}

	}

	/**
	 * Alpha, position and modifiers are reset on each bite, so repeated bites restart the 3 s
	 * fade; when it ends the splash is parked.
	 */
	public void showBlood() {
		mBlood.setVisible(true);
		mBlood.setAlpha(1.0f);
		mBlood.clearEntityModifiers();
		mBlood.setPosition(400, 240);
		mBlood.registerEntityModifier(new AlphaModifier(3, 1, 0, new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				mBlood.setPosition(-1000, -1000);
				mBlood.setVisible(false);

			}
		}));

	}

	/**
	 * Banner rises 160 px over 1.8 s from the hit point, then jumps off-screen in 0.1 s.
	 */
	private void showImgCriticalStrike(final float pX, final float pY) {
		mCriticalStrike.clearEntityModifiers();
		mCriticalStrike.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.8f, pX, pY, pX, pY + 160, EaseElasticOut.getInstance()), new MoveModifier(0.1f, pX, -100, -100, -200, EaseStrongIn
				.getInstance())));
	}

	/**
	 * Same motion as the crit banner but rising 90 px; the text object is shared, so each hit
	 * restarts it.
	 */
	private void showHurt(final float pX, final float pY, final String m) {
		mHurtText.clearEntityModifiers();
		mHurtText.setText(m);
		mHurtText.registerEntityModifier(new SequenceEntityModifier(new MoveModifier(1.8f, pX, pY, pX, pY + 90, EaseElasticOut.getInstance()), new MoveModifier(0.1f,
				pX, -400, pX, -200, EaseStrongIn.getInstance())));
	}

	/**
	 * Placed near the top centre and popped in from 10% to full scale.
	 */
	private void showGameoverImg() {
		mGameoverImg.setPosition(400, 312);
		mGameoverImg.clearEntityModifiers();
		mGameoverImg.registerEntityModifier(new ScaleModifier(0.8f, 0.1f, 1.0f, EaseElasticOut.getInstance()));

		mGameoverImg.setVisible(true);
	}

	/**
	 * Variant of BloodExplode with additive blending, random acceleration on both axes, growth to
	 * scale 3 and a colour fade; spawning stops after 0.2 s and the system is recycled after 1 s.
	 */
	public void BloodExplodeOLD(final float pX, final float pY) {
		final SpriteParticleSystem particleSystem = PARTICLESYSTEMBLOOD_POOL.obtainPoolItem(pX, pY);

		particleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-40, 40, 30, 60));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(-100, 100, -100, 100));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 1.5f, 0.5f, 3.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0, 1.5f, 1, 0));
		particleSystem.addParticleModifier(new ColorParticleModifier<Sprite>(0, 1.5f, 1.0f, 1.0f, 0.0f, 1.0f, 0.0f, 1.0f));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PARTICLESYSTEMBLOOD_POOL.recyclePoolItem(particleSystem);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}

	/**
	 * Pooled blood spray at (pX, pY): particles leave at -150 to 150 px/s sideways and 130 to 150
	 * px/s up, fall at 150 px/s², grow from 0.5 to 1 over 1.5 s and fade over 2 s. Spawning stops
	 * after 0.2 s and the system returns to its pool after 1 s.
	 */
	public void BloodExplode(final float pX, final float pY) {
		final SpriteParticleSystem particleSystem = PARTICLESYSTEMBLOOD_POOL.obtainPoolItem(pX, pY);

		particleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(-150, 150, 130, 150));
		particleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(0, -150));
		particleSystem.addParticleInitializer(new RotationParticleInitializer<Sprite>(0.0f, 360.0f));
		particleSystem.addParticleInitializer(new ColorParticleInitializer<Sprite>(1.0f, 0.0f, 0.0f));

		particleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 1.5f, 0.5f, 1.0f));
		particleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 2.0f, 1.0f, 0.0f));

		particleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(1.1f, 2.1f));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(0.2f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				particleSystem.setParticlesSpawnEnabled(false);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				PARTICLESYSTEMBLOOD_POOL.recyclePoolItem(particleSystem);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));

	}

	/**
	 * Pool and starting life by type: 1 gives 100, 2 gives 60, 3 gives 240; the spawner passes 1
	 * to 3. The type is stored so removeZombie can return the zombie to the matching pool.
	 */
	private void addZombie(final float pX, final float pY, final int zombieType, final float speed) {

		Zombie mZombie;
		switch (zombieType) {
		case 1:
			mZombie = ZOMBIE1_POOL.obtainPoolItem(pX, pY);
			mZombie.setLife(100);

			break;
		case 2:
			mZombie = ZOMBIE2_POOL.obtainPoolItem(pX, pY);
			mZombie.setLife(60);

			break;
		case 3:
			mZombie = ZOMBIE3_POOL.obtainPoolItem(pX, pY);
			mZombie.setLife(240);
			break;

		default:
			mZombie = ZOMBIE1_POOL.obtainPoolItem(pX, pY);
			mZombie.setLife(100);
			break;
		}

		mZombie.setCullingEnabled(true);
		mZombie.setType(zombieType);
		mZombie.setSpeed(speed);
		mZombie.initDefaultAnimate();
		mZombies.add(mZombie);
		zombietotal++;
	}

	/**
	 * Two passes: dead zombies are collected first, then each is recycled to its type's pool and
	 * removed from mZombies.
	 */
	private void removeZombie() {

		if (mZombies.size() > 0) {
			for (Zombie z : mZombies) {
				if (z != null) {
					if (z.isDead()) {
						mZombiesToRemove.add(z);
					}
				}
			}
		}

		if (mZombiesToRemove.size() > 0) {
			for (Zombie z : mZombiesToRemove) {
				switch (z.getType()) {
				case 1:
					ZOMBIE1_POOL.recyclePoolItem(z);
					mZombies.remove(z);
					break;
				case 2:
					ZOMBIE2_POOL.recyclePoolItem(z);
					mZombies.remove(z);
					break;
				case 3:
					ZOMBIE3_POOL.recyclePoolItem(z);
					mZombies.remove(z);

					break;

				default:
					break;
				}
			}
			mZombiesToRemove.clear();
		}
	}

	/**
	 * Queued on the update thread, with beupdate checked only at call time. The item falls from y
	 * 580 at a random x from 600 px left to 599 px right of the player, gets a dynamic box body of
	 * density 100 tagged "item", and enters itemsBuffer. Types outside 1 to 9 use pool 0.
	 */
	private void addItem(final int type) {
		if (!beupdate) {

			ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					ItemSprite mItem;
					switch (type) {
					case 1:
						mItem = ITEM1_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(1);
						break;
					case 2:
						mItem = ITEM2_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(2);

						break;
					case 3:
						mItem = ITEM3_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(3);

						break;
					case 4:
						mItem = ITEM4_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(4);
						break;
					case 5:
						mItem = ITEM5_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(5);

						break;
					case 6:
						mItem = ITEM6_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(6);
						break;
					case 7:
						mItem = ITEM7_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(7);

						break;
					case 8:
						mItem = ITEM8_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(8);

						break;
					case 9:
						mItem = ITEM9_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(9);

						break;

					default:
						mItem = ITEM0_POOL.obtainPoolItem(mPlayer.getX() - 600 + mRandom.nextInt(1200), 580);
						mItem.setType(0);
						break;
					}

					Body mItemBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mItem, BodyDef.BodyType.DynamicBody, OBJECT_ITEM_FIXTURE_DEF);
					mItemBody.setUserData(itemUserData);

					itemsBuffer.add(mItem);

					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mItem, mItemBody, true, true));
				}
			});

		}

	}

	/**
	 * Every 500 ms unless a pickup is running: merge the buffer, update each item, and remove dead
	 * ones, whether picked up or ended by update().
	 */
	private void updateItems() {
		if (!ispickupitems) {
			beupdate = true;
			if (itemsBuffer.size() > 0) {
				items.addAll(itemsBuffer);
				itemsBuffer.clear();
			}

			if (items.size() > 0) {
				for (final ItemSprite item : items) {
					if (item != null) {
						item.update();

						if (item.isDead()) {
							itemsToRemove.add(item);
						}
					}

				}
			}
			if (itemsToRemove.size() > 0) {
				for (final ItemSprite item : itemsToRemove) {
					items.remove(item);
					removeItem(item);
				}

				itemsToRemove.clear();
			}
			beupdate = false;
		}
	}

	/**
	 * Queued on the update thread; the body is destroyed and the sprite returned to its type's
	 * pool only if its connector is still registered.
	 */
	private void removeItem(final ItemSprite item) {

		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(item);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
					switch (item.getType()) {
					case 1:
						ITEM1_POOL.recyclePoolItem(item);
						break;
					case 2:
						ITEM2_POOL.recyclePoolItem(item);
						break;
					case 3:
						ITEM3_POOL.recyclePoolItem(item);
						break;
					case 4:
						ITEM4_POOL.recyclePoolItem(item);
						break;
					case 5:
						ITEM5_POOL.recyclePoolItem(item);
						break;
					case 6:
						ITEM6_POOL.recyclePoolItem(item);
						break;
					case 7:
						ITEM7_POOL.recyclePoolItem(item);
						break;
					case 8:
						ITEM8_POOL.recyclePoolItem(item);
						break;
					case 9:
						ITEM9_POOL.recyclePoolItem(item);
						break;

					default:
						ITEM0_POOL.recyclePoolItem(item);
						break;
					}

				}
			}
		});
	}

	/**
	 * Same buffer, update and removal cycle for spent casings, every 500 ms.
	 */
	private void updateShells() {
		beupdate = true;
		if (shellsBuffer.size() > 0) {
			shells.addAll(shellsBuffer);
			shellsBuffer.clear();
		}

		if (shells.size() > 0) {
			for (final Shell shell : shells) {
				if (shell != null) {
					shell.update();

					if (shell.isDead()) {
						shellsToRemove.add(shell);
					}
				}
			}
		}
		if (shellsToRemove.size() > 0) {
			for (final Shell shell : shellsToRemove) {
				shells.remove(shell);
				removeShell(shell);
			}

			shellsToRemove.clear();
		}
		beupdate = false;
	}

	/**
	 * Queued removal; the body is destroyed and the casing recycled only while its connector is
	 * registered.
	 */
	private void removeShell(final Shell shell) {
		ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				PhysicsConnector facePhysicsConnector = GameScene.this.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(shell);
				if (facePhysicsConnector != null) {
					GameScene.this.mPhysicsWorld.unregisterPhysicsConnector(facePhysicsConnector);
					GameScene.this.mPhysicsWorld.destroyBody(facePhysicsConnector.getBody());
					SHELL_POOL.recyclePoolItem(shell);
				}
			}
		});
	}

	/**
	 * Ejects a casing at the gun: a dynamic box thrown 2 m/s backward and 8 m/s up, spinning at
	 * 6.5 rad/s, whose SHELL fixture collides only with walls. Dropped if beupdate is set at call
	 * time.
	 */
	private void addShell() {
		if (!beupdate) {
			ResourcesManager.getInstance().activity.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					final Shell mBullet = SHELL_POOL.obtainPoolItem(mGuns.get(gunindex).getX(), mGuns.get(gunindex).getY());
					final Body mBulletBody = PhysicsFactory.createBoxBody(mPhysicsWorld, mBullet, BodyDef.BodyType.DynamicBody, OBJECT_SHELL_FIXTURE_DEF);
					mBulletBody.setAngularVelocity(6.5f);

					Vector2 velocity;
					if (facetoright) {
						velocity = Vector2Pool.obtain(-2, 8.0f);
					} else {
						velocity = Vector2Pool.obtain(2, 8.0f);
					}

					mBulletBody.setLinearVelocity(velocity);
					Vector2Pool.recycle(velocity);

					mBulletBody.setUserData(shellUserData);

					shellsBuffer.add(mBullet);

					mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(mBullet, mBulletBody, true, true));
				}
			});

		}
	}

	/**
	 * The order of mGuns.add fixes the gunindex values. Per gun: ammo (sword 0, revolver 30,
	 * shotgun 15, mp5 50, machine gun 50, bomb 5, rocket 3), cooldown passed to mCoolDown (0, 200,
	 * 500, 10, 0, 600, 1000), power (10, 60, 120, 60, 120, 300, 300), hold offsets Dx1/Dx2/Dy,
	 * muzzle offsets and GunfireDy for the flash. All start hidden off-screen.
	 */
	private void initGuns() {
		GunSprite sword = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunswordRegion, vbom);
		sword.setShowBulletShell(false);
		sword.setBullet(0);
		sword.setMaxBullet(0);
		sword.setJumpAngle(80.0f);
		
		sword.setDx1(14.0f);
		sword.setDy(20.0f);
		
		sword.setDx2(-13.0f);
	
		
		sword.setBulletdx1(36.0f);
		sword.setBulletdy1(6.0f);
		sword.setBulletdx2(0.0f);
		sword.setBulletdy2(6.0f);
		sword.setCooldown(0);
		sword.setPower(10.0f);
		sword.setMaxPower(10);
		sword.setCullingEnabled(true);
		sword.setIgnoreUpdate(true);
		sword.setVisible(false);
		mGuns.add(sword);
		getLastChild().attachChild(sword);

		GunSprite revolvergun = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunrevolverRegion, vbom);
		revolvergun.setShowBulletShell(true);
		revolvergun.setBullet(30);
		revolvergun.setMaxBullet(30);
		revolvergun.setJumpAngle(5.0f);
		
		revolvergun.setDx1(26.0f);
		revolvergun.setDy(5.0f);
		
		revolvergun.setDx2(-26.0f);

		revolvergun.setBulletdx1(36.0f);
		revolvergun.setBulletdy1(6.0f);
		revolvergun.setBulletdx2(0.0f);
		revolvergun.setBulletdy2(6.0f);
		revolvergun.setCooldown(200);
		revolvergun.setPower(60.0f);
		revolvergun.setMaxPower(60);
		revolvergun.setGunfireDy(8.0f);
		revolvergun.setCullingEnabled(true);
		revolvergun.setIgnoreUpdate(true);
		revolvergun.setVisible(false);
		mGuns.add(revolvergun);
		getLastChild().attachChild(revolvergun);

		GunSprite shotgun = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunshotRegion, vbom);
		shotgun.setShowBulletShell(true);
		shotgun.setBullet(15);
		shotgun.setMaxBullet(15);
		shotgun.setJumpAngle(15.0f);
		
		shotgun.setDx1(32.0f);
		shotgun.setDy(5.0f);
		
		shotgun.setDx2(-38.0f);
		
		shotgun.setBulletdx1(48.0f);
		shotgun.setBulletdy1(8.0f);
		shotgun.setBulletdx2(2.0f);
		shotgun.setBulletdy2(8.0f);
		shotgun.setCooldown(500);
		shotgun.setPower(120.0f);
		shotgun.setMaxPower(120);
		shotgun.setGunfireDy(10.0f);
		shotgun.setCullingEnabled(true);
		shotgun.setIgnoreUpdate(true);
		shotgun.setVisible(false);
		mGuns.add(shotgun);
		getLastChild().attachChild(shotgun);

		GunSprite mp5gun = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunmp5Region, vbom);
		mp5gun.setShowBulletShell(true);
		mp5gun.setBullet(50);
		mp5gun.setMaxBullet(50);
		mp5gun.setJumpAngle(3.0f);
		
		mp5gun.setDx1(18.0f);
		mp5gun.setDy(5.0f);
	
		mp5gun.setDx2(-27.0f);

		mp5gun.setBulletdx1(62.0f);
		mp5gun.setBulletdy1(10.0f);
		mp5gun.setBulletdx2(2.0f);
		mp5gun.setBulletdy2(10.0f);
		mp5gun.setCooldown(10);
		mp5gun.setPower(60.0f);
		mp5gun.setMaxPower(60);
		mp5gun.setGunfireDy(8.0f);
		mp5gun.setCullingEnabled(true);
		mp5gun.setIgnoreUpdate(true);
		mp5gun.setVisible(false);
		mGuns.add(mp5gun);
		getLastChild().attachChild(mp5gun);

		GunSprite machinegun = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunmachineRegion, vbom);
		machinegun.setShowBulletShell(true);
		machinegun.setBullet(50);
		machinegun.setMaxBullet(50);
		machinegun.setJumpAngle(1.0f);
		
		machinegun.setDx1(36.0f);
		machinegun.setDy(5.0f);
		machinegun.setDx2(-45.0f);

		machinegun.setBulletdx1(94.0f);
		machinegun.setBulletdy1(0.0f);
		machinegun.setBulletdx2(2.0f);
		machinegun.setBulletdy2(0.0f);
		machinegun.setCooldown(0);
		machinegun.setPower(120.0f);
		machinegun.setMaxPower(120);
		machinegun.setGunfireDy(2.0f);
		machinegun.setCullingEnabled(true);
		machinegun.setIgnoreUpdate(true);
		machinegun.setVisible(false);
		mGuns.add(machinegun);
		getLastChild().attachChild(machinegun);

		// The bomb gun uses the bomb's own texture.
		GunSprite bombgun = new GunSprite(-200, -200, ResourcesManager.getInstance().mBombRegion, vbom);
		bombgun.setShowBulletShell(false);
		bombgun.setBullet(5);
		bombgun.setMaxBullet(5);
		bombgun.setJumpAngle(0.0f);
		
		bombgun.setDx1(15.0f);
		bombgun.setDy(2.0f);
	
		bombgun.setDx2(-13.0f);

		bombgun.setBulletdx1(11.0f);
		bombgun.setBulletdy1(61.0f);
		bombgun.setBulletdx2(26.0f);
		bombgun.setBulletdy2(61.0f);
		bombgun.setCooldown(600);
		bombgun.setPower(300.0f);
		bombgun.setMaxPower(300);
		bombgun.setCullingEnabled(true);
		bombgun.setIgnoreUpdate(true);
		bombgun.setVisible(false);
		mGuns.add(bombgun);
		getLastChild().attachChild(bombgun);

		GunSprite rocketgun = new GunSprite(-200, -200, ResourcesManager.getInstance().mGunrocketRegion, vbom);
		rocketgun.setShowBulletShell(false);
		rocketgun.setBullet(3);
		rocketgun.setMaxBullet(3);
		rocketgun.setJumpAngle(0.0f);
		
		rocketgun.setDx1(10.0f);
		rocketgun.setDy(5.0f);
		
		rocketgun.setDx2(-14.0f);

		rocketgun.setBulletdx1(75.0f);
		rocketgun.setBulletdy1(3.0f);
		rocketgun.setBulletdx2(-78.0f);
		rocketgun.setBulletdy2(3.0f);
		rocketgun.setCooldown(1000);
		rocketgun.setPower(300.0f);
		rocketgun.setMaxPower(300);
		rocketgun.setGunfireDy(10.0f);
		rocketgun.setCullingEnabled(true);
		rocketgun.setIgnoreUpdate(true);
		rocketgun.setVisible(false);
		mGuns.add(rocketgun);
		getLastChild().attachChild(rocketgun);
	}

	/**
	 * Saw attack: slow motion on and gibs last 4 s; the saw spins 3600 degrees (10 turns) over 3 s
	 * while sliding along the ground from the camera's left edge to its right edge in 1.5 s and
	 * back in 1.5 s, with edges read once at start. Under this scene, slow motion stretches it to
	 * about 6 s; at the end it is parked and both settings restored.
	 */
	private void addBigSaw() {
		mBigsawSprite.setVisible(true);
		mBigsawSprite.clearEntityModifiers();
		isSlowMotionActive = true;
		zombiebodylifecircle = 4.0f;
		mBigsawSprite.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(3.0f, 0, 3600), new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						mBigsawSprite.setPosition(-1000, -1000);
						mBigsawSprite.setVisible(false);
						zombiebodylifecircle = 2.0f;
						isSlowMotionActive = false;
					}
				}, new MoveModifier(1.5f, ResourcesManager.getInstance().camera.getXMin(), mBigsawSprite.getHeight() * 0.5f, ResourcesManager.getInstance().camera
						.getXMax(), mBigsawSprite.getHeight() * 0.5f, EaseSineInOut.getInstance()), new MoveModifier(1.5f, ResourcesManager.getInstance().camera
						.getXMax(), mBigsawSprite.getHeight() * 0.5f, ResourcesManager.getInstance().camera.getXMin(), mBigsawSprite.getHeight() * 0.5f,
						EaseSineInOut.getInstance()))));
	}

	/**
	 * While the saw is visible, each overlapping zombie is hit every frame.
	 */
	private void updateBigSaw() {
		if (mZombies.size() > 0 && mBigsawSprite.isVisible()) {
			for (Zombie z : mZombies) {
				if (z != null && mBigsawSprite.collidesWith(z)) {
					hitZombie(z, 20.0f);
				}
			}
		}
	}

	/**
	 * Shoe attack: drops at the camera centre from the top of the screen to the ground in 1 s
	 * while rotating from 15 to 0 degrees in 0.5 s, stays 0.5 s, then is parked; the camera shakes
	 * for 0.5 s.
	 */
	private void addBigShoe() {
		mBigshoeSprite.setVisible(true);
		mBigshoeSprite.clearEntityModifiers();
		mBigshoeSprite.registerEntityModifier(new ParallelEntityModifier(new RotationModifier(0.5f, 15, 0, EaseStrongOut.getInstance()), new SequenceEntityModifier(
				new IEntityModifier.IEntityModifierListener() {

					@Override
					public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

					}

					@Override
					public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
						mBigshoeSprite.setPosition(-1000, -1000);
						mBigshoeSprite.setVisible(false);
					}
				}, new MoveModifier(1.0f, ResourcesManager.getInstance().camera.getCenterX(), ResourcesManager.CAMERA_HEIGHT, ResourcesManager.getInstance().camera.getCenterX(),
						mBigshoeSprite.getHeight() * 0.5f, EaseStrongOut.getInstance()), new DelayModifier(0.5f))));
		ResourcesManager.getInstance().camera.shake(0.5f, 5.f);
	}

	private void updateBigShoe() {
		if (mZombies.size() > 0 && mBigshoeSprite.isVisible()) {
			for (Zombie z : mZombies) {
				if (z != null && mBigshoeSprite.collidesWith(z)) {
					hitZombie(z, 20.0f);
				}
			}
		}
	}

	/**
	 * Sword attack: slides from just past the camera's left edge to 10 px left of centre, 50 px
	 * above the player, in 0.4 s with a back-in ease, stays 1.5 s, then is parked.
	 */
	private void addBigSword() {
		mBigswordSprite.setVisible(true);
		mBigswordSprite.clearEntityModifiers();
		mBigswordSprite.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				mBigswordSprite.setPosition(-1000, -1000);
				mBigswordSprite.setVisible(false);
			}
		}, new MoveModifier(0.4f, ResourcesManager.getInstance().camera.getXMin() - mBigswordSprite.getWidth() * 0.3f, mPlayer.getY() + 50, ResourcesManager
				.getInstance().camera.getCenterX() - 10, mPlayer.getY() + 50, EaseBackIn.getInstance()), new DelayModifier(1.5f)));
		ResourcesManager.getInstance().camera.shake(0.5f, 5.f);
	}

	private void updateBigSword() {
		if (mZombies.size() > 0 && mBigswordSprite.isVisible()) {
			for (Zombie z : mZombies) {
				if (z != null && mBigswordSprite.collidesWith(z)) {
					hitZombie(z, 20.0f);
				}
			}
		}
	}

	/**
	 * Screen-fixed fire emitter on the HUD: 32 to 35 particles per second, at most 200, moving
	 * right at 85 to 180 px/s with additive blending, each living 5.5 s while growing from scale 1
	 * to 2 and fading. Spawning starts off.
	 */
	private void initBigFire(final float pX, final float pY, final ITextureRegion pTexture) {
		final PointParticleEmitter ppe = new PointParticleEmitter(pX, pY);
		bigfireparticleSystem = new SpriteParticleSystem(ppe, 32, 35, 200, pTexture, vbom);

		bigfireparticleSystem.addParticleInitializer(new BlendFunctionParticleInitializer<Sprite>(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE));
		bigfireparticleSystem.addParticleInitializer(new VelocityParticleInitializer<Sprite>(85, 180, -20, 20));
		bigfireparticleSystem.addParticleInitializer(new AccelerationParticleInitializer<Sprite>(30, 45, -3, 3));
		bigfireparticleSystem.addParticleInitializer(new ExpireParticleInitializer<Sprite>(5.5f));

		bigfireparticleSystem.addParticleModifier(new ScaleParticleModifier<Sprite>(0.0f, 5.0f, 1.0f, 2.0f));
		bigfireparticleSystem.addParticleModifier(new AlphaParticleModifier<Sprite>(0.0f, 5.0f, 1.0f, 0.0f));

		bigfireparticleSystem.setParticlesSpawnEnabled(false);
		hud.attachChild(bigfireparticleSystem);
	}

	/**
	 * Fire attack: particles start at once; after two 1 s delays the invisible hit strip moves to
	 * the camera centre at the player's height, and a 6 s engine timer parks it and stops
	 * spawning. The strip stays where it was placed even if the camera moves.
	 */
	private void addBigFire() {
		bigfireparticleSystem.setParticlesSpawnEnabled(true);
		bigfireRectangle.registerEntityModifier(new SequenceEntityModifier(new IEntityModifier.IEntityModifierListener() {

			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}

			@Override
			public void onModifierFinished(IModifier<IEntity> pEntityModifier, IEntity pEntity) {
				bigfireRectangle.setPosition(ResourcesManager.getInstance().camera.getCenterX(), mPlayer.getY());
			}
		}, new DelayModifier(1.0f), new DelayModifier(1.0f)));

		ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(6.0f, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				bigfireRectangle.setPosition(-1000, -1000);
				bigfireparticleSystem.setParticlesSpawnEnabled(false);
				ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
			}
		}));
	}

	/**
	 * Active only while the strip is not parked (y > 0); it is invisible but still collides.
	 */
	private void updateBigFire() {
		if (mZombies.size() > 0 && bigfireRectangle.getY() > 0) {
			for (Zombie z : mZombies) {
				if (z != null && bigfireRectangle.collidesWith(z)) {
					hitZombie(z, 20.0f);
				}
			}
		}
	}

	/**
	 * Picks one of the four attacks with equal chance.
	 */
	private void addBigBomb() {
		int type = mRandom.nextInt(4);
		switch (type) {
		case 0:
			addBigSaw();
			break;
		case 1:
			addBigShoe();
			break;
		case 2:
			addBigSword();
			break;
		case 3:
			addBigFire();
			break;
		default:
			break;
		}
	}

	// Each use doubles the cool down of the bomb button
	private void disablemMenuBomb() {
		// From the first 20 s, successive uses give 40, 80 and 160 s; the button is greyed,
		// blocked through ismenubombdisabled, and shows the countdown.
		ismenubombdisabled = true;
		mMenuBombCoolDownCount = mMenuBombCoolDownCountOld * 2;
		mMenuBombCoolDownCountOld = mMenuBombCoolDownCount;
		mMenuBomb.setColor(0.5f, 0.5f, 0.5f);
		mMenuBombCoolDownText.setVisible(true);
		mMenuBombCoolDownText.setText(String.valueOf(mMenuBombCoolDownCount));
	}

	/**
	 * Called once per second; counts down and enables the button on reaching 0, then stays at 0
	 * until the next use.
	 */
	private void updatemMenuBomb() {
		if (mMenuBombCoolDownCount > 0) {
			mMenuBombCoolDownCount--;
			mMenuBombCoolDownText.setText(String.valueOf(mMenuBombCoolDownCount));
			if (mMenuBombCoolDownCount <= 0) {
				enablemMenuBomb();
			}
		}
	}

	/**
	 * Restores full colour, hides the countdown, plays a sound and pulses the button from 1 to 1.2
	 * and back over 0.6 s.
	 */
	private void enablemMenuBomb() {
		ismenubombdisabled = false;
		SFXManager.playsMenuenableSound(1, 1);
		mMenuBomb.setColor(1.0f, 1.0f, 1.0f);
		mMenuBombCoolDownText.setVisible(false);
		mMenuBomb.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 1.0f, 1.2f, EaseElasticOut.getInstance()), new ScaleModifier(0.3f, 1.2f,
				1.0f, EaseStrongIn.getInstance())));
	}

	// Tile
	private TMXTiledMap mTMXTiledMap;

	/**
	 * Arguments are density, elasticity, friction, sensor flag, category, mask and group. Static
	 * walls have friction 8.5 and collide with every category; the goal fixture is a sensor.
	 */
	public final static FixtureDef STATIC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 8.5f, false, WALL, MASK_WALL, (short) 0);
	public final static FixtureDef STATIC_GOAL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0, 0, 10.0f, true, WALL, MASK, (short) 0);
	public final static FixtureDef OBJECT_LEVEL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0, 10.0f, false, OBJECT, MASK, (short) 0);
	/**
	 * Bombs: light and slightly bouncy, colliding with walls and other objects.
	 */
	public final static FixtureDef OBJECT_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f, false, OBJECT, MASK, (short) 0);
	/**
	 * Casings: density 10 and elasticity 0.5, colliding with walls only.
	 */
	public final static FixtureDef OBJECT_SHELL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10, 0.5f, 0.5f, false, SHELL, MASK_SHELL, (short) 0);
	public final static FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.1f, 0.1f, false, BODY, MASK_BODY, (short) 0);
	public final static FixtureDef OBJECT_BODYOTHER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.1f, false, BODY, MASK_BODY, (short) 0);
	public final static FixtureDef OBJECT_BODYLEG_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1, 0.5f, 0.1f, false, BODY, MASK_BODY, (short) 0);
	/**
	 * Items: density 100 and friction 1, in the BODY category.
	 */
	public final static FixtureDef OBJECT_ITEM_FIXTURE_DEF = PhysicsFactory.createFixtureDef(100, 0.1f, 1, false, BODY, MASK_BODY, (short) 0);

}
