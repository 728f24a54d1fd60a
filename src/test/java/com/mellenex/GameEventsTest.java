/*
 * Drives a running game through bombs, rockets, the big bomb, pausing, game over and landing
 * sounds. Each check is reproducible because it swaps GameScene's private Random for a seeded one
 * at a known moment. Items are reached by pausing until the 10 s item timer is due, then resuming
 * with a Random whose next draws spawn a zombie and drop the wanted item where it can be tapped.
 * Time advances only through idle, so each step waits for events in whole frames of 1/60 s.
 */
package com.mellenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.mellenex.base.ScoreoID;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.scene.GameScene;
import com.mellenex.scene.MainMenuScene;
import com.mellenex.tiledmap.GunSprite;
import com.mellenex.tiledmap.ItemSprite;
import com.mellenex.tiledmap.Shell;
import com.mellenex.tiledmap.Zombie;

import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.function.Predicate;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

import stub.scoreserver.ScoreServer;

public class GameEventsTest extends GameRobot {
	/** The first seed whose next draws pass the test (in GameScene's order of draws). */
	private static Random seeded(Predicate<Random> draws) {
		// Tries seeds 0, 1, 2… in turn, so the result is the same on every run. It never ends if
		// no seed passes the predicate.
		long s = 0;
		while (!draws.test(new Random(s))) {
			s++;
		}
		// A new Random with the same seed replays exactly the draws the predicate accepted, in the
		// same order.
		return new Random(s);
	}

	private static Camera cam() {
		return ResourcesManager.getInstance().camera;
	}

	private static int count(String sound) {
		return sound(sound).getPlayCount();
	}

	/** Waits until the item of that type has landed, then taps it. */
	private void pickUp(GameScene g, int type) {
		// 2.5 s is enough for a dropped item to fall and settle before it is tapped.
		idle(2.5);
		ItemSprite found = null;
		for (ItemSprite item : GameRobot.<List<ItemSprite>>field(g, "items")) {
			// Keeps the last matching item in the list. If none matches, found stays null and the
			// tap below throws a NullPointerException.
			found = item.getType() == type ? item : found;
		}
		// Items are in world coordinates, so the camera's lower-left corner is subtracted to get
		// the screen pixels that tap expects.
		tap(found.getX() - cam().getXMin(), found.getY() - cam().getYMin());
	}

	/** Pauses until the 10 s item timer is due, resumes with draws that spawn a type-1 zombie on the right walking 2 px a frame and drop the item near x 300, then picks it up. */
	private Zombie resumeAndPickUp(GameScene g, int type) {
		// The first back pauses the game, so nothing draws from mRandom while the new Random is
		// put in place.
		back();
		// Waits out the rest of the 10.2 s since mItemTime. For example, if 4000 ms have passed,
		// it idles 6.2 s, so the timer is due on the first frame after resuming.
		idle(10.2 - (SystemClock.uptimeMillis() - (long) field(g, "mItemTime")) / 1000.0);
		// Uses & instead of &&, so every draw is made even when an earlier one fails, and the
		// accepted seed matches GameScene's full sequence of draws. The nextInt(100)+nextInt(8) >=
		// 0 term is always true and only uses up two draws. The last draw must fall within 60 of
		// 508.
		setField(g, "mRandom", seeded(r -> r.nextBoolean() & r.nextInt(100) + r.nextInt(8) >= 0 & r.nextInt(3) == 0 & r.nextInt(6) == 1 & r.nextInt(10) == type & Math.abs(r.nextInt(1200) - 508) < 60));
		back();
		// The zombie spawned by the resumed tick is the last one in mZombies.
		Zombie z = g.mZombies.get(g.mZombies.size() - 1);
		pickUp(g, type);
		return z;
	}

	@Test
	public void bombBurstsAndRocketHits() {
		GameScene g = play(new Random(0));
		Zombie z = resumeAndPickUp(g, 7);
		// A type 7 pickup selects gun index 5.
		assertEquals(5, (int) field(g, "gunindex"));
		// 742,50 in camera pixels is the fire button.
		touch(MotionEvent.ACTION_DOWN, 742, 50);
		Shell bomb = GameRobot.<List<Shell>>field(g, "BombsBuffer").get(0);
		float x = bomb.getX(), y = bomb.getY();
		touch(MotionEvent.ACTION_UP, 742, 50);
		idle(0.6);
		// After 0.6 s the thrown bomb has moved more than 50 px right and 40 px up, so it is
		// thrown in an upward arc.
		assertTrue(bomb.getX() > x + 50 && bomb.getY() > y + 40);
		x = bomb.getX();
		y = bomb.getY();
		idle(0.3);
		// In the next 0.3 s it keeps moving right but has started to fall.
		assertTrue(bomb.getX() > x && bomb.getY() < y);
		assertEquals(0, count("sBombbangSound"));
		Body box = null;
		for (Iterator<Body> it = g.mPhysicsWorld.getBodies(); it.hasNext();) {
			Body b = it.next();
			// The box is taken to be the last dynamic body with no user data.
			box = b.getType() == BodyType.DynamicBody && b.getUserData() == null ? b : box;
		}
		// Steps one frame at a time, for at most 60 frames, until the bang plays. x is recorded
		// before each step, so it holds the bomb's last position before the burst.
		for (int f = 0; f < 60 && count("sBombbangSound") == 0; f++) {
			x = bomb.getX();
			idle(1 / 60.0);
		}
		// Expects exactly 300 taken from the zombie's starting 100, leaving -200.
		assertEquals(100 - 300, z.getLife(), 0);
		assertTrue(z.isDead());
		// The blast pushes the box to the right.
		assertTrue(box.getLinearVelocity().x > 0);
		assertTrue(explosionAt(g, x));
		float shake = 0;
		for (int f = 0; f < 40; f++) {
			idle(1 / 60.0);
			// Shake is measured as the camera centre's largest distance from 400 over 40 frames.
			shake = Math.max(shake, Math.abs(cam().getCenterX() - 400));
		}
		assertTrue(shake > 1);
		// After the shake the camera centre is back at exactly 400.
		assertEquals(400, cam().getCenterX(), 0);

		z = resumeAndPickUp(g, 8);
		// A type 8 pickup selects gun index 6, the rocket.
		assertEquals(6, (int) field(g, "gunindex"));
		Sprite rocket = field(g, "mRocketBullet");
		// The rocket is checked to reach at least 700 px past gun 6's x.
		float far = GameRobot.<List<GunSprite>>field(g, "mGuns").get(6).getX() + 700;
		touch(MotionEvent.ACTION_DOWN, 742, 50);
		// Allows at most 61 frames, roughly one second, for the rocket to get that far.
		for (int f = 0; f < 61 && rocket.getX() < far; f++) {
			idle(1 / 60.0);
		}
		assertTrue(rocket.getX() >= far);
		assertTrue(z.isDead());
	}

	@Test
	public void bigBombCountsDownThenStrikes() {
		GameScene g = play(new Random(0));
		// With DEBUG on, bites do not end the game, so the full 20 s countdown can run.
		activity.DEBUG = true; // bites don't end the game while the 20 s countdown runs
		Text countdown = field(g, "mMenuBombCoolDownText");
		assertEquals("20", countdown.getText().toString());
		idle(10.5);
		// After 10.5 s the text reads 10, so it counts down in whole seconds.
		assertEquals("10", countdown.getText().toString());
		assertEquals(0, count("sMenuenableSound"));
		idle(10);
		// The enable sound plays exactly once, when the countdown ends, and the countdown text is
		// then hidden.
		assertEquals(1, count("sMenuenableSound"));
		assertFalse(countdown.isVisible());
		// Picks the first zombie that is eating, that is, one in contact with the player. get
		// throws if there is none.
		Zombie z = g.mZombies.stream().filter(Zombie::isEating).findFirst().get();
		float life = z.getLife();
		// 650,40 is the big bomb button.
		touch(MotionEvent.ACTION_DOWN, 650, 40);
		// The Random is swapped between press and release, so the draws made on release come from
		// the seeded one and the first nextInt(4) is 1.
		setField(g, "mRandom", seeded(r -> r.nextInt(4) == 1));
		touch(MotionEvent.ACTION_UP, 650, 40);
		// Using the bomb restarts the countdown at 40.
		assertEquals("40", countdown.getText().toString());
		idle(0.6);
		assertTrue(GameRobot.<Sprite>field(g, "mBigshoeSprite").isVisible());
		assertTrue(z.getLife() < life);
	}

	@Test
	public void backPausesTheGameAndItsBoardRestartsOrExits() {
		GameScene g = play(new Random(0));
		idle(0.2);
		Sprite board = field(g, "boardMenu");
		Zombie z = g.mZombies.get(0);
		ItemSprite item = GameRobot.<List<ItemSprite>>field(g, "itemsBuffer").get(0);
		back();
		idle(1);
		// Pausing slides the board to y 240; resuming sends it back to 660.
		assertEquals(240, board.getY(), 0);
		float x = z.getX(), y = item.getY();
		idle(1);
		// While paused, neither the zombie nor the falling item moves.
		assertEquals(x, z.getX(), 0);
		assertEquals(y, item.getY(), 0);
		back();
		idle(1);
		assertEquals(660, board.getY(), 0);
		// After resuming, both move again; the item's y drops because y grows upward.
		assertTrue(z.getX() != x && item.getY() < y);
		back();
		idle(1);
		// 500,180 on the paused board restarts the game, creating a new GameScene.
		tap(500, 180);
		assertNotSame(g, scene());
		assertTrue(scene() instanceof GameScene);
		back();
		idle(1);
		// 300,180 on the board exits to the main menu, where the banner view is shown again.
		tap(300, 180);
		assertTrue(scene() instanceof MainMenuScene);
		assertEquals(View.VISIBLE, activity.mBanner.getVisibility());
	}

	@Test
	public void zombieBitesEndTheGame() throws Exception {
		ScoreServer server = new ScoreServer();
		// Points the score service at a local stub server on a free port, before the app starts.
		System.setProperty("scoreoid.url", "http://127.0.0.1:" + server.start(0) + "/");
		start();
		SharedPreferences.Editor ranks = activity.getSharedPreferences("wargame", 0).edit();
		for (int i = 1; i <= 5; i++) {
			// Stores ranks 40, 30, 20, 10 and 0, so a run with at least one kill ranks.
			ranks.putInt("rank" + i, 50 - 10 * i);
		}
		ranks.commit();
		GameScene g = play(new Random(3));
		int lost = count("sLoseSound");
		// Runs for at most 1800 frames (30 s) and stops as soon as isgameover is set.
		for (int f = 0; f < 1800 && !(Boolean) field(g, "isgameover"); f++) {
			if (g.mPlayer.getLife() <= 80) { // the next bite ends the game; its draw shows the interstitial
				setField(g, "mRandom", seeded(r -> r.nextInt(20) >= 15));
			}
			idle(1 / 60.0);
		}
		int kills = field(g, "zombiekilled");
		assertEquals(lost + 1, count("sLoseSound"));
		Sprite gameover = field(g, "mGameoverImg");
		// The game-over image is shown at 400,312.
		assertTrue(gameover.isVisible() && gameover.getX() == 400 && gameover.getY() == 312);
		// The kill count becomes the stored best score.
		assertEquals(kills, activity.getSharedPreferences("wargame", 0).getInt("bestscore", 0));
		assertEquals(0, activity.mInterstitial.getShowCount());
		idle(1);
		// The interstitial is not shown at once but within the next second.
		assertEquals(1, activity.mInterstitial.getShowCount());
		assertEquals(240, GameRobot.<Sprite>field(g, "boardMenu").getY(), 0);
		back();
		idle(1);
		// Back does not move the board while the game is over; it stays at 240.
		assertEquals(240, GameRobot.<Sprite>field(g, "boardMenu").getY(), 0);
		String board = "";
		// Polls the stub server every 100 ms for up to 5 s, because the score is submitted off the
		// test thread. The kill count is expected to be sent as a decimal, for example
		// value="7.0".
		for (int i = 0; i < 50 && !board.contains("value=\"" + kills + ".0\""); i++) {
			Thread.sleep(100);
			board = new ScoreoID().getScores("", "");
		}
		server.stop();
		assertTrue(kills > 0 && board.contains("value=\"" + kills + ".0\""));
	}

	@Test
	public void casingsItemsAndBombsSoundTheirLanding() {
		// Picks a seed whose first nextInt(1200) lands within 60 of 508, so the first item can be
		// tapped.
		GameScene g = play(seeded(r -> Math.abs(r.nextInt(1200) - 508) < 60));
		activity.DEBUG = true; // bites don't end the game: only the landings count here
		int items = count("sItemFalldownSound"), shells = count("sShellSound"), bombs = count("sBombdropSound"), bangs = count("sBombbangSound");
		pickUp(g, 3);
		assertTrue(count("sItemFalldownSound") > items);
		// A type 3 pickup selects gun index 1, which ejects casings when fired.
		assertEquals(1, (int) field(g, "gunindex"));
		tap(742, 50);
		idle(2);
		assertTrue(count("sShellSound") > shells);
		resumeAndPickUp(g, 7);
		long tick = field(g, "mTime"); // thrown just after a 500 ms tick, the bomb lands before the tick that bursts it
		for (int f = 0; f < 40 && (long) field(g, "mTime") == tick; f++) {
			idle(1 / 60.0);
		}
		// One more frame after the tick changes, so the bomb is thrown just after a tick.
		idle(1 / 60.0);
		tap(742, 50);
		// 1.7 s covers the bomb's landing and the next 500 ms tick that bursts it.
		idle(1.7);
		assertTrue(count("sBombdropSound") > bombs);
		assertTrue(count("sBombbangSound") > bangs);
	}

	@Test
	public void exitWhileTheCameraShakesCentresTheMenu() {
		GameScene g = play(new Random(0));
		resumeAndPickUp(g, 8);
		// 135,44 is the move-right button; holding it 0.5 s walks the player right.
		touch(MotionEvent.ACTION_DOWN, 135, 44);
		idle(0.5);
		touch(MotionEvent.ACTION_UP, 135, 44);
		// The camera follows the player past a centre of 450.
		assertTrue(cam().getCenterX() > 450);
		// Fires the rocket, which starts the camera shake.
		tap(742, 50);
		back();
		Sprite board = field(g, "boardMenu");
		idle(0.2);
		touch(MotionEvent.ACTION_DOWN, 300, board.getY() - 60); // exit, while the board slides in and the shake runs
		touch(MotionEvent.ACTION_UP, 300, board.getY() - 60);
		idle(1);
		assertTrue(scene() instanceof MainMenuScene);
		// Leaving mid-shake still leaves the camera centred at 400.
		assertEquals(400, cam().getCenterX(), 0);
	}

	private static boolean explosionAt(GameScene g, float x) {
		// The scene's last child is the map layer that holds the player and the effects.
		IEntity layer = g.getLastChild();
		for (int i = 0; i < layer.getChildCount(); i++) {
			IEntity e = layer.getChildByIndex(i);
			if (e instanceof Sprite && ((Sprite) e).getTextureRegion() == ResourcesManager.getInstance().mExplosionRegion && e.isVisible()) {
				// Only the first visible explosion sprite is checked: it must lie within 10 px of
				// x.
				return Math.abs(e.getX() - x) < 10;
			}
		}
		return false;
	}
}
