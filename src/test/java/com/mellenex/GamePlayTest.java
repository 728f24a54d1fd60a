/*
 * Plays seeded runs as a user would and checks the level layout, walking, firing, zombie bites and
 * deaths, and every item type. Each test fixes GameScene's Random by seed, so zombies and items
 * come at the same moments each run. fight drives play in 0.05 s steps by turning toward and
 * firing at the nearest zombie, and next and item find pickups in view to tap. Checks read private
 * fields through GameRobot and count sound plays on SFXManager's sounds.
 */
package com.mellenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.World;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SFXManager;
import com.mellenex.scene.GameScene;
import com.mellenex.tiledmap.GunSprite;
import com.mellenex.tiledmap.ItemSprite;
import com.mellenex.tiledmap.Shell;
import com.mellenex.tiledmap.Zombie;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.andengine.audio.sound.Sound;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.junit.Test;

/** Jobs 7 to 11. Zombies end most runs within 2 to 30 s, so each seed is one whose run reaches the events checked. */
public class GamePlayTest extends GameRobot {
	/**
	 * Full life for each zombie type, indexed by getType. Index 0 is a placeholder. A zombie below
	 * its entry has been hit.
	 */
	private static final float[] FULL_LIFE = {0, 100, 60, 240};
	/**
	 * The scene of the current test, set by play.
	 */
	private GameScene s;

	private void play(long seed) {
		s = play(new Random(seed));
	}

	private static Camera camera() {
		return ResourcesManager.getInstance().camera;
	}

	private List<GunSprite> guns() {
		return field(s, "mGuns");
	}

	private String text(String name) {
		return this.<Text>field(s, name).getText().toString();
	}

	private static boolean has(IEntity parent, ITextureRegion region) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			if (parent.getChildByIndex(i) instanceof Sprite && ((Sprite) parent.getChildByIndex(i)).getTextureRegion() == region) {
				return true;
			}
		}
		return false;
	}

	private void tapOn(IEntity e) {
		float x = e.getX() - camera().getXMin();
		float y = e.getY() - camera().getYMin();
		// The target must be on screen and away from the HUD buttons, between 180 and 600 across.
		// Otherwise the tap would hit a button or miss.
		assertTrue(x > 180 && x < 600 && y > 0 && y < 480);
		tap(x, y);
	}

	private void press(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	private float distance(Zombie z) {
		return Math.abs(z.getX() - s.mPlayer.getX());
	}

	/** Plays as a user would: turns to the nearest zombie in view and fires at it; stops early at an item in view if asked. */
	private ItemSprite fight(double seconds, boolean toItem) {
		// Makes 20 steps per second of 0.05 s each; for example, 9.6 s gives 192 steps.
		for (int i = 0; i < seconds * 20; i++) {
			for (ItemSprite item : this.<List<ItemSprite>>field(s, "items")) {
				float x = item.getX() - camera().getXMin();
				// An item counts as in view when it is alive, between 180 and 600 across on screen
				// and below y 460, so it has entered the screen.
				if (toItem && !item.isDead() && x > 180 && x < 600 && item.getY() < 460) {
					return item;
				}
			}
			Zombie near = null;
			for (Zombie z : s.mZombies) {
				if (!z.isDead() && (near == null || distance(z) < distance(near))) {
					near = z;
				}
			}
			// Acts only on a live zombie within 400 px; otherwise the step just lets time pass.
			if (near != null && distance(near) < 400) {
				boolean right = near.getX() > s.mPlayer.getX();
				if (right != (Boolean) field(s, "facetoright")) {
					// 135,44 turns right and 44,44 turns left; it presses only when the facing
					// differs.
					press(right ? 135 : 44, 44);
				}
				press(742, 50);
			}
			idle(0.05);
		}
		return null;
	}

	private void fight(double seconds) {
		fight(seconds, false);
	}

	/** Plays on until an item is in view; it must be of that type. */
	private ItemSprite next(int type) {
		// Throws a NullPointerException if no item shows up within 30 s, which fails the test.
		ItemSprite item = fight(30, true);
		assertEquals(type, item.getType());
		return item;
	}

	/** An item of that type in view. */
	private ItemSprite item(int type) {
		for (ItemSprite item : this.<List<ItemSprite>>field(s, "items")) {
			// Below y 460 means the item has dropped into the screen.
			if (!item.isDead() && item.getType() == type && item.getY() < 460) {
				return item;
			}
		}
		return null;
	}

	private static int plays(Sound[] sounds) {
		int n = 0;
		for (Sound sound : sounds) {
			n += sound.getPlayCount();
		}
		return n;
	}

	@Test
	public void levelHasMapHudSwordAndAFallingItem() {
		play(1);
		idle(0.1);
		ResourcesManager rm = ResourcesManager.getInstance();
		IEntity map = s.getLastChild();
		assertSame(map, s.mPlayer.getParent());
		// The player stands at y 96 on the map layer.
		assertEquals(96, s.mPlayer.getY(), 0.01);
		assertTrue(has(map, rm.mHouse1Region) && has(map, rm.mHouse2Region) && has(map, rm.mBoxRegion));
		int statics = 0;
		for (Iterator<Body> it = s.mPhysicsWorld.getBodies(); it.hasNext();) {
			statics += it.next().getType() == BodyType.StaticBody ? 1 : 0;
		}
		// The level has exactly one static body.
		assertEquals(1, statics);
		assertEquals(252, this.<Rectangle>field(s, "playerLifeRectangle").getWidth(), 0);
		assertEquals("0", text("mArmorText"));
		assertEquals("0", text("mZombieTotalText"));
		IEntity hud = camera().getHUD();
		assertTrue(has(hud, rm.mLifeRegion) && has(hud, rm.mMoveleftRegion) && has(hud, rm.mMoverightRegion) && has(hud, rm.mFireRegion)
				&& has(hud, rm.mBombbtnRegion));
		GunSprite sword = guns().get(0);
		assertTrue(sword.isVisible() && !guns().get(1).isVisible());
		// The sword sits 14 px right of and 20 px above the player while the player faces right.
		assertEquals(s.mPlayer.getX() + 14, sword.getX(), 0.01);
		assertEquals(s.mPlayer.getY() + 20, sword.getY(), 0.01);
		ItemSprite item = this.<List<ItemSprite>>field(s, "itemsBuffer").get(0);
		float y = item.getY();
		idle(0.3);
		// The first item has fallen more than 10 px within 0.3 s.
		assertTrue(item.getY() < y - 10);
		idle(2);
		// It lands at y 80, within 1 px.
		assertEquals(80, item.getY(), 1);
	}

	@Test
	public void holdingAMoveButtonWalksAndTurnsThePlayerAndTheCameraFollows() {
		play(2);
		idle(0.2);
		float x0 = s.mPlayer.getX();
		touch(MotionEvent.ACTION_DOWN, 135, 44);
		idle(1);
		float x1 = s.mPlayer.getX();
		// Holding right for 1 s walks about 180 px (within 6 px), and the camera stays centred on
		// the player.
		assertEquals(180, x1 - x0, 6);
		assertFalse(s.mPlayer.isFlippedHorizontal());
		assertEquals(x1, camera().getCenterX(), 0.01);
		touch(MotionEvent.ACTION_UP, 135, 44);
		idle(0.3);
		assertEquals(x1, s.mPlayer.getX(), 0);
		touch(MotionEvent.ACTION_DOWN, 44, 44);
		idle(1.5);
		float x2 = s.mPlayer.getX();
		// The same speed walking left: 1.5 s gives about 270 px.
		assertEquals(270, x1 - x2, 6);
		assertTrue(s.mPlayer.isFlippedHorizontal() && guns().get(0).isFlippedHorizontal() && this.<Sprite>field(s, "mArm").isFlippedHorizontal());
		// Facing left, the sword sits 13 px left of the player instead of 14 px right.
		assertEquals(x2 - 13, guns().get(0).getX(), 0.01);
		// The camera stops at the left edge of the map, so it no longer centres on the player.
		assertEquals(0, camera().getXMin(), 0.01);
		touch(MotionEvent.ACTION_UP, 44, 44);
		idle(0.3);
		assertEquals(x2, s.mPlayer.getX(), 0);
	}

	@Test
	public void fireSlashesOrShootsAtTheGunsCoolDownAndAnEmptyGunFallsBackToTheSword() {
		play(4);
		idle(1.5);
		List<GunSprite> guns = guns();
		touch(MotionEvent.ACTION_DOWN, 742, 50);
		idle(0.1);
		// A slash rotates the sword past 10 degrees.
		assertTrue(guns.get(0).getRotation() > 10);
		touch(MotionEvent.ACTION_UP, 742, 50);
		Zombie hit = null;
		for (int f = 0; f < 600 && hit == null; f++) {
			idle(1 / 60.0);
			for (Zombie z : s.mZombies) {
				// Keeps the last zombie found below its full life; it steps for at most 600
				// frames.
				hit = z.getLife() < FULL_LIFE[z.getType()] ? z : hit;
			}
		}
		// A sword hit takes exactly 10 life.
		assertEquals(FULL_LIFE[hit.getType()] - 10, hit.getLife(), 0);
		tapOn(item(3));
		assertEquals(1, (int) field(s, "gunindex"));
		// Gun 1 starts with 30 rounds.
		assertEquals("30", text("mArmorText"));
		assertTrue(guns.get(1).isVisible() && !guns.get(0).isVisible());
		int shells = this.<List<Shell>>field(s, "shells").size() + this.<List<Shell>>field(s, "shellsBuffer").size();
		touch(MotionEvent.ACTION_DOWN, 742, 50);
		idle(0.1);
		assertEquals("29", text("mArmorText"));
		// Each shot ejects exactly one more casing, counted across live and buffered lists.
		assertEquals(shells + 1, this.<List<Shell>>field(s, "shells").size() + this.<List<Shell>>field(s, "shellsBuffer").size());
		assertTrue(this.<AnimatedSprite>field(s, "mGunfire").isAnimationRunning());
		assertTrue(guns.get(1).getRotation() < 0);
		touch(MotionEvent.ACTION_UP, 742, 50);
		tap(742, 50);
		// A second tap at once is blocked by the cool-down, so the count stays 29.
		assertEquals("29", text("mArmorText"));
		idle(0.2);
		// Leaves one round, so the next shot empties the gun.
		guns.get(1).setBullet(1);
		tap(742, 50);
		assertEquals("0", text("mArmorText"));
		tap(742, 50);
		// Firing an empty gun falls back to the sword (index 0), which shows no ammo text.
		assertEquals(0, (int) field(s, "gunindex"));
		assertTrue(guns.get(0).isVisible() && !guns.get(1).isVisible());
		assertEquals("", text("mArmorText"));
	}

	@Test
	public void zombiesComeBiteOncePerContactAndDieIntoPhysicsPieces() {
		play(51);
		do {
			idle(0.005);
		} while (s.mZombies.isEmpty());
		Zombie first = s.mZombies.get(0);
		float d = first.getX() - s.mPlayer.getX();
		// The first zombie spawns between 593 and 700 px from the player.
		assertTrue(Math.abs(d) > 593 && Math.abs(d) < 700);
		idle(0.5);
		// A zombie spawned to the right is flipped, because it walks left.
		assertEquals(d > 0, first.isFlippedHorizontal());
		assertTrue(distance(first) < Math.abs(d));
		int bites = sound("sZombieBiteSound").getPlayCount();
		for (int f = 0; f < 900 && s.mPlayer.getLife() == 252; f++) {
			idle(1 / 60.0);
		}
		// A bite takes 80 life: 252 goes to 172, and the life bar shrinks to match.
		assertEquals(172, s.mPlayer.getLife());
		assertEquals(172, this.<Rectangle>field(s, "playerLifeRectangle").getWidth(), 0);
		assertEquals(bites + 1, sound("sZombieBiteSound").getPlayCount());
		Sprite blood = field(s, "mBlood");
		// The blood overlay appears at the screen centre, 400,240.
		assertTrue(blood.isVisible() && blood.getX() == 400 && blood.getY() == 240);
		Rectangle red = field(s, "bloodRectangle");
		// The red warning rectangle stays parked at -1000 while life is still high.
		assertEquals(-1000, red.getX(), 0);
		idle(0.5);
		// The same contact does not bite again within 0.5 s.
		assertEquals(172, s.mPlayer.getLife());
		Sound[] die = field(SFXManager.class, "sZombieDieSound");
		int dies = plays(die);
		int killed = field(s, "zombiekilled");
		World world = field(s.mPhysicsWorld, "mWorld");
		boolean ragdoll = false;
		boolean pieces = false;
		for (int f = 0, kills = killed; f < 1200 && !(ragdoll && pieces); f++) {
			// The live zombies are collected before the step, so the one that dies in this frame
			// can be found among them afterward.
			List<Zombie> alive = new ArrayList<Zombie>();
			for (Zombie z : s.mZombies) {
				if (!z.isDead()) {
					alive.add(z);
				}
			}
			idle(1 / 60.0);
			if ((int) field(s, "zombiekilled") > kills) {
				kills++;
				assertEquals("" + kills, text("mZombieTotalText"));
				// Each kill plays exactly one death sound, taken from any of the die sounds.
				assertEquals(dies + kills - killed, plays(die));
				Zombie dead = null;
				for (Zombie z : alive) {
					dead = z.isDead() ? z : dead;
				}
				int bodies = world.getBodyCount();
				int joints = world.getJointCount();
				idle(0.02);
				// One frame later a death has added six bodies.
				assertEquals(bodies + 6, world.getBodyCount());
				// A type 1 death adds five joints, forming a ragdoll; other types add loose pieces
				// with no joints.
				assertEquals(joints + (dead.getType() == 1 ? 5 : 0), world.getJointCount());
				ragdoll |= dead.getType() == 1;
				pieces |= dead.getType() != 1;
			}
		}
		assertTrue(ragdoll && pieces);
		for (int f = 0; f < 1200 && s.mPlayer.getLife() >= 50; f++) {
			idle(1 / 60.0);
		}
		// Once life drops below 50, the red rectangle moves to the screen centre.
		assertTrue(red.getX() == 400 && red.getY() == 240);
	}

	@Test
	public void pickedItemsSwitchGunsAndDoubleTheirDamageFor20Seconds() {
		play(113);
		idle(1.5);
		tapOn(item(3));
		assertEquals(1, (int) field(s, "gunindex"));
		assertEquals("30", text("mArmorText"));
		// 9.6 s of play brings the timer to the next item, a type 2.
		fight(9.6);
		float[] power = new float[7];
		for (int i = 0; i < 7; i++) {
			power[i] = guns().get(i).getPower();
		}
		tapOn(item(2));
		for (int i = 0; i < 7; i++) {
			// Item 2 doubles the power of all seven guns.
			assertEquals(2 * power[i], guns().get(i).getPower(), 0);
		}
		fight(10);
		tapOn(item(6));
		assertEquals(4, (int) field(s, "gunindex"));
		// Item 6 selects gun index 4 with 50 rounds.
		assertEquals("50", text("mArmorText"));
		fight(9.7);
		// About 19.7 s after item 2 was picked up, gun 4 is still at 240.
		assertEquals(240, guns().get(4).getPower(), 0);
		fight(2);
		for (int i = 0; i < 7; i++) {
			// Two seconds later, past 20 s, every gun is back to the power recorded before item 2.
			assertEquals(power[i], guns().get(i).getPower(), 0);
		}
	}

	@Test
	public void ammoItemsRefillTheGunUnpickedOnesExpireAndLifeStaysAt252() {
		play(59);
		tapOn(next(3));
		ItemSprite ammo = next(1);
		// The fights have used up some of gun 1's 30 rounds.
		assertTrue(guns().get(1).getBullet() < 30);
		int picks = sound("sPickupItemSound").getPlayCount();
		tapOn(ammo);
		assertEquals(picks + 1, sound("sPickupItemSound").getPlayCount());
		// An ammo item refills the current gun to 30 and plays the pickup sound once.
		assertEquals("30", text("mArmorText"));
		tapOn(next(1));
		// No item comes into view during the next 10 s.
		assertEquals(null, fight(10, true));
		ItemSprite unpicked = this.<List<ItemSprite>>field(s, "items").get(0);
		ItemSprite life = next(0);
		// An item left unpicked expires after its 10 s lifetime: it is marked dead, hidden and
		// unlinked from physics.
		assertTrue(unpicked.isDead() && !unpicked.isVisible());
		assertEquals(null, s.mPhysicsWorld.getPhysicsConnectorManager().findPhysicsConnectorByShape(unpicked));
		assertEquals(252, s.mPlayer.getLife());
		tapOn(life);
		// A life item at full life leaves life capped at 252.
		assertEquals(252, s.mPlayer.getLife());
		assertEquals(252, this.<Rectangle>field(s, "playerLifeRectangle").getWidth(), 0);
	}

	@Test
	public void criticalAndLifeItemsRaiseTheCriticalRateAndAdd80Life() {
		play(648);
		tapOn(next(3));
		tapOn(next(9));
		// Item 9 sets the critical rate to 5 and shows its marker.
		assertEquals(5, (int) field(s, "mCriticalStrikeRate"));
		assertTrue(this.<Rectangle>field(s, "doublecriticalstrikerateRectangle").isVisible());
		ItemSprite life = next(0);
		// Two bites have taken 252 to 92.
		assertEquals(92, s.mPlayer.getLife());
		int bites = sound("sZombieBiteSound").getPlayCount();
		tapOn(life);
		// A life item adds 80, giving 172, minus 80 for each bite that lands during the tap
		// itself.
		long expected = 172 - 80 * (sound("sZombieBiteSound").getPlayCount() - bites);
		assertEquals(expected, s.mPlayer.getLife());
		assertEquals(expected, this.<Rectangle>field(s, "playerLifeRectangle").getWidth(), 0);
	}
}
