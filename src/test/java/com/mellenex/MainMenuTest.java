/*
 * Drives the game's main menu under Robolectric through the GameRobot helpers. Each test starts
 * the activity and advances time with idle. It taps entities at their scene centres, reads private
 * scene fields by reflection, and checks scenes, sprites, stored preferences, music and ad state.
 * The tests rely on values in the "wargame" preferences outliving restart, which destroys the
 * activity and calls start again. The high-score test starts a local ScoreServer, points the
 * scoreoid.url property at it and seeds scores through ScoreoID before the menu opens. The back
 * test installs ExitTrap to observe the app's exit.
 */
package com.mellenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.MotionEvent;
import android.view.View;

import com.mellenex.base.GameData;
import com.mellenex.base.ScoreoID;
import com.mellenex.manager.ResourcesManager;
import com.mellenex.manager.SFXManager;
import com.mellenex.manager.SceneManager;
import com.mellenex.scene.GameScene;
import com.mellenex.scene.MainMenuScene;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.Robolectric;

import stub.scoreserver.ScoreServer;
import testsupport.ExitTrap;

public class MainMenuTest extends GameRobot {

	private MainMenuScene menu() {
		return (MainMenuScene) scene();
	}

	private void restart() {
		// The full pause, stop, destroy sequence runs the activity's teardown before start is
		// called again, so the later checks see only what the menu reads back on creation.
		controller.pause().stop().destroy();
		start();
	}

	private void tapOn(IEntity e) {
		// Converts the entity's local centre (half width, half height) through every parent, so
		// the tap lands mid-entity even when it is scaled or nested. For example, a 100 x 50
		// entity at (400, 240) in an unscaled parent gives local (50, 25), which maps to 50 + 400
		// - 50 = 400 and 25 + 240 - 25 = 240.
		float[] p = e.convertLocalCoordinatesToSceneCoordinates(e.getWidth() / 2, e.getHeight() / 2);
		tap(p[0], p[1]);
	}

	private SharedPreferences prefs() {
		// Same file name and mode as the game uses; bestRecordLineShowsStoredBest depends on the
		// menu reading a value written here.
		return activity.getSharedPreferences("wargame", Context.MODE_PRIVATE);
	}

	@Test
	public void startShowsSplashThenMenuWithMusic() {
		// Built here rather than through start and idled only half a second, so the splash is
		// still current at the first check; another 2 s reaches the menu.
		controller = Robolectric.buildActivity(com.mellenex.activity.GameActivity.class).setup();
		activity = controller.get();
		idle(0.5);
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, scene().getSceneType());
		idle(2);
		MainMenuScene menu = menu();
		assertEquals(SceneManager.SceneType.SCENE_MENU, menu.getSceneType());
		// The background must be the menu's first child, and both the sound and high-score icons
		// must hang directly off the menu.
		assertSame(ResourcesManager.getInstance().menu_background_region, ((Sprite) menu.getFirstChild()).getTextureRegion());
		assertSame(menu, menu.soundMenu.getParent());
		assertSame(menu, ((IEntity) field(menu, "highscoreMenu")).getParent());
		// Tile 0 of the sound switch is sound on; the mute test expects tile 1 after a tap.
		assertEquals(0, menu.soundMenu.getCurrentTileIndex());
		assertTrue(music().isPlaying());
		// Reading the play button's scale twice, half a second apart, proves something animates
		// it; 0.001 is the smallest change counted.
		float scale = menu.playbutton.getScaleX();
		idle(0.5);
		assertNotEquals(scale, menu.playbutton.getScaleX(), 0.001f);
	}

	@Test
	public void soundSwitchMutesAndIsRemembered() {
		start();
		tapOn(menu().soundMenu);
		assertTrue(SFXManager.isSoundMuted());
		assertFalse(music().isPlaying());
		assertEquals(1, menu().soundMenu.getCurrentTileIndex());
		// After a restart the switch must still show tile 1 and the music stay off, so the mute
		// choice outlives the activity.
		restart();
		assertEquals(1, menu().soundMenu.getCurrentTileIndex());
		assertFalse(music().isPlaying());
		tapOn(menu().soundMenu);
		assertFalse(SFXManager.isSoundMuted());
		assertTrue(music().isPlaying());
		assertEquals(0, menu().soundMenu.getCurrentTileIndex());
	}

	private String killedLine() {
		for (int i = 0; i < menu().getChildCount(); i++) {
			IEntity child = menu().getChildByIndex(i);
			if (child instanceof Text && ((Text) child).getText().toString().startsWith("I killed")) {
				return ((Text) child).getText().toString();
			}
		}
		return null;
	}

	@Test
	public void bestRecordLineShowsStoredBest() {
		start();
		// With no stored best, the menu shows no record line at all.
		assertNull(killedLine());
		// commit writes synchronously, so the value is stored before restart tears the activity
		// down.
		prefs().edit().putInt("bestscore", 42).commit();
		restart();
		assertEquals("I killed 42 enemies!", killedLine());
	}

	/** Taps the icon. The fetch hands its result to the engine's update thread, which alone sets the texts and stores the ranks. */
	private void fetchRanks() throws InterruptedException {
		// The current first-rank text, kept so the check after the wait can prove nothing changed
		// before a frame ran.
		String shown = ((Text) field(menu(), "rank1")).getText().toString();
		IEntity icon = field(menu(), "highscoreMenu");
		// Down and up are sent as separate touches 0.05 s apart, at the icon's anchor point.
		touch(MotionEvent.ACTION_DOWN, icon.getX(), icon.getY());
		idle(0.05);
		touch(MotionEvent.ACTION_UP, icon.getX(), icon.getY());
		// The engine's private runnable queue, read by reflection; polling it waits for the
		// handoff without running a frame.
		List<?> queue = field(activity.getEngine(), "mUpdateThreadQueue");
		// Polls every 20 ms for up to 10 s. A timeout does not fail here; the caller's rank checks
		// do.
		for (long end = System.nanoTime() + 10_000_000_000L; queue.isEmpty() && System.nanoTime() < end;) {
			Thread.sleep(20);
		}
		// Until a frame runs the queued work, neither the shown text nor the stored rank1 may
		// change.
		assertEquals(shown, ((Text) field(menu(), "rank1")).getText().toString());
		assertFalse(prefs().contains("rank1"));
		// 0.05 s of idle is about three 1/60 s frames, enough to run the queued result.
		idle(0.05);
	}

	@Test
	public void highScoreBoardFetchesRanksAndSlides() throws Exception {
		ScoreServer server = new ScoreServer();
		// start(0) lets the server pick a free port and returns it; scoreoid.url makes ScoreoID
		// send to that local server.
		System.setProperty("scoreoid.url", "http://127.0.0.1:" + server.start(0) + "/");
		try {
			// Seven scores give a top five of 900, 700, 300, 120 and 50. The score 300.5 is shown
			// and stored as 300, while 20 and 10 drop out.
			for (float score : new float[] { 50, 300.5f, 20, 900, 10, 700, 120 }) {
				new ScoreoID().setGameData("k", "g", "u", score);
			}
			start();
			Sprite board = field(menu(), "mScoreBackSprite");
			// The board's resting y: it must rise by one board height when shown and come back
			// here when dismissed.
			float down = board.getY();
			fetchRanks();
			int[] best = { 900, 700, 300, 120, 50 };
			for (int i = 0; i < 5; i++) {
				assertEquals((i + 1) + ") " + best[i], ((Text) field(menu(), "rank" + (i + 1))).getText().toString());
				assertEquals(best[i], prefs().getInt("rank" + (i + 1), 0));
			}
			// 1.2 s lets the slide finish; 0.5 is the position tolerance.
			idle(1.2);
			assertEquals(down + board.getHeight(), board.getY(), 0.5f);
			tapOn(field(menu(), "mScoreBackButtonSprite"));
			idle(1.2);
			assertEquals(down, board.getY(), 0.5f);

			// With no active network, the 5000 just posted never shows. rank1 was removed from
			// preferences, yet it is written back as 900 from the ranks the menu already had.
			shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
			new ScoreoID().setGameData("k", "g", "u", 5000);
			prefs().edit().remove("rank1").commit();
			fetchRanks();
			assertEquals(900, prefs().getInt("rank1", 0));
			assertEquals("1) 900", ((Text) field(menu(), "rank1")).getText().toString());

			// Back while the board slides up, then the icon while it slides down: it still ends
			// fully up, then fully down.
			tapOn(field(menu(), "highscoreMenu"));
			// 0.25 s is partway through a slide, so each of these taps arrives while the board is
			// moving.
			idle(0.25);
			tapOn(field(menu(), "mScoreBackButtonSprite"));
			idle(0.25);
			tapOn(field(menu(), "highscoreMenu"));
			idle(1.2);
			assertEquals(down + board.getHeight(), board.getY(), 0.5f);
			tapOn(field(menu(), "mScoreBackButtonSprite"));
			idle(1.2);
			assertEquals(down, board.getY(), 0.5f);
		} finally {
			// Runs even on failure, so later tests neither meet a running server nor a stale
			// scoreoid.url.
			server.stop();
			System.clearProperty("scoreoid.url");
		}
	}

	@Test
	public void playRequestsAdHidesBannerAndOpensGame() {
		// GameData's instance keeps this flag across tests, so it is reset before each ad test
		// starts.
		GameData.getInstance().isfulladshowed = false;
		start();
		back();
		assertFalse(activity.mInterstitial.isLoaded());
		assertEquals(View.VISIBLE, activity.mBanner.getVisibility());
		// Tapping play must, with no idle in between, load the interstitial, set the banner to
		// GONE and switch to a GameScene.
		tapOn(menu().playbutton);
		assertTrue(activity.mInterstitial.isLoaded());
		assertEquals(View.GONE, activity.mBanner.getVisibility());
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void backShowsAdBoardThenEndsApp() {
		GameData.getInstance().isfulladshowed = false;
		start();
		IEntity adBoard = field(menu(), "mADboard");
		// The ad board starts wholly above the 480-high screen: its bottom edge (centre y minus
		// half height) is at 480 or more.
		assertTrue(adBoard.getY() - adBoard.getHeight() / 2 >= 480);
		back();
		idle(0.6);
		// After the first back and 0.6 s, its centre sits half a height below 480, so its top edge
		// meets the screen's top.
		assertEquals(480 - adBoard.getHeight() / 2, adBoard.getY(), 0.5f);
		assertEquals(1, activity.mInterstitial.getShowCount());
		assertTrue(GameData.getInstance().isfulladshowed);
		// ExitTrap turns the app's System.exit into a SecurityException carrying the status ("exit
		// 0"), so the second back is checked without ending the JVM. The finally block always
		// removes the trap.
		System.setSecurityManager(new ExitTrap());
		try {
			back();
			fail("back did not end the app");
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
	}
}
