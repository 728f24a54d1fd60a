/*
 * Checks that a failed rank fetch leaves the stored and shown first rank at 800. The first fetch
 * goes to a port whose server has been stopped. The second goes to a running server holding a
 * higher score, over a Wi-Fi network marked disconnected. fetchKeeps800 clears rank1 and taps the
 * icon, so the menu itself must write 800 back.
 */
package com.mellenex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mellenex.base.ScoreoID;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import stub.scoreserver.ScoreServer;

public class MenuRulesTest extends GameRobot {

	/**
	 * Opened from the application before any activity exists, under the same file name the game
	 * uses.
	 */
	private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("wargame", Context.MODE_PRIVATE);

	private void fetchKeeps800() throws InterruptedException {
		prefs.edit().remove("rank1").commit();
		Sprite icon = field(scene(), "highscoreMenu");
		tap(icon.getX(), icon.getY());
		// Each 20 ms sleep is paired with a 0.02 s idle so frames apply the result. After 10 s it
		// stops, leaving the checks below to fail.
		for (long end = System.nanoTime() + 10_000_000_000L; !prefs.contains("rank1") && System.nanoTime() < end;) {
			Thread.sleep(20);
			idle(0.02);
		}
		assertEquals(800, prefs.getInt("rank1", 0));
		assertEquals("1) 800", ((Text) field(scene(), "rank1")).getText().toString());
	}

	@Test
	public void failedFetchKeepsStoredRanks() throws Exception {
		prefs.edit().putInt("rank1", 800).commit();
		ScoreServer server = new ScoreServer();
		// Takes a free port and then stops its server, so the first fetch goes to a port with
		// nothing listening.
		System.setProperty("scoreoid.url", "http://127.0.0.1:" + server.start(0) + "/");
		server.stop();
		server = new ScoreServer();
		String running = "http://127.0.0.1:" + server.start(0) + "/";
		try {
			start();
			fetchKeeps800();
			System.setProperty("scoreoid.url", running);
			new ScoreoID().setGameData("k", "g", "u", 5000);
			// A network that exists but is DISCONNECTED, unlike the null network in MainMenuTest;
			// the 5000 just posted must still not replace 800.
			shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
					ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
			fetchKeeps800();
		} finally {
			server.stop();
			System.clearProperty("scoreoid.url");
		}
	}
}
