/*
 * Exercises the Chartboost wrapper's interstitials and reward videos through their views: a shown
 * ad is a second child of the activity's content view, and clicking one of its children ends it.
 * register starts Smash, marks it as a touch device, registers the app and checks the first
 * Chartboost log line. Loading follows the clock, so tests advance ShadowSystemClock by
 * LOAD_MILLIS or by six seconds to land inside or past the five-second limit.
 */
package com.zalrevex.chartboost;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.chartboost.sdk.Chartboost;
import com.zalrevex.smash.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChartboostWrapperTest {

	private Activity game;

	private void register() {
		game = Game.start().get();
		// Touch is set before registering because a device without it gets no interstitial, as the
		// first test shows at its end.
		shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, true);
		ChartboostWrapper.registerApplication("app id", "signature");
		Game.idle();
		assertEquals("started with app app id", ShadowLog.getLogsForTag("Chartboost").get(0).msg);
	}

	@Test
	public void interstitialsAreClosedOrClickedAndCachedAgain() {
		register();
		ChartboostWrapper.showInterstitial("start");
		Game.idle();
		// Closing the ad with its close button reports dismissed(false) and removes it, leaving
		// only the content's first child.
		click(ad(), 1);
		assertEquals("ChartboostWrapper.interstitialDismissed(false)", last());
		assertEquals(1, content().getChildCount());

		// the dismissal cached "start" again, so it shows at once
		ChartboostWrapper.showInterstitial("start");
		Game.idle();
		// Clicking the ad itself reports dismissed(true).
		click(ad(), 0);
		assertEquals("ChartboostWrapper.interstitialDismissed(true)", last());

		// a set-top box gets none
		shadowOf(game.getPackageManager()).setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, false);
		ChartboostWrapper.showInterstitial("start");
		Game.idle();
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void anInterstitialReadyOnlyAfterFiveSecondsIsNotShown() {
		register();
		ChartboostWrapper.showInterstitial("level end");
		Game.idle();
		// Advancing by LOAD_MILLIS lets the ad load within the limit, so it is on screen as a
		// second child.
		ShadowSystemClock.advanceBy(Duration.ofMillis(Chartboost.LOAD_MILLIS));
		Game.idle();
		assertEquals(2, content().getChildCount());
		click(ad(), 1);

		// the device is slow: the ad is ready too late
		ChartboostWrapper.showInterstitial("shop");
		Game.idle();
		// Six seconds passes the limit: the late ad is dropped and content keeps one child.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
		Game.idle();
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void onlyARewardVideoWatchedToTheEndRewards() {
		register();
		ChartboostWrapper.showRewardVideo();
		Game.idle();
		click(ad(), 1);
		assertEquals("ChartboostWrapper.rewardVideoDismissed(false)", last());

		ChartboostWrapper.showRewardVideo();
		Game.idle();
		// Clicking the video, like closing it, gives no reward.
		click(ad(), 0);
		assertEquals("ChartboostWrapper.rewardVideoDismissed(false)", last());

		int lines = Game.engine("ChartboostWrapper.").size();
		ChartboostWrapper.showRewardVideo();
		Game.idle();
		// Letting six seconds pass plays the video to its end; exactly one line is added,
		// reporting true, and the ad view is gone.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(6));
		Game.idle();
		assertEquals("ChartboostWrapper.rewardVideoDismissed(true)", last());
		assertEquals(lines + 1, Game.engine("ChartboostWrapper.").size());
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void offlineNoAdLoads() {
		register();
		shadowOf((ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		ChartboostWrapper.showInterstitial("start");
		ChartboostWrapper.showRewardVideo();
		Game.idle();
		// Neither ad appears offline, even after the full load time.
		ShadowSystemClock.advanceBy(Duration.ofMillis(Chartboost.LOAD_MILLIS));
		Game.idle();
		assertEquals(1, content().getChildCount());
	}

	private ViewGroup content() {
		return (ViewGroup) game.findViewById(android.R.id.content);
	}

	private ViewGroup ad() {
		// Every caller of ad() first requires exactly two children, the base content and the ad.
		assertEquals(2, content().getChildCount());
		return (ViewGroup) content().getChildAt(1);
	}

	// child 0 is the ad itself, child 1 its close button
	private static void click(ViewGroup ad, int child) {
		assertTrue(ad.getChildAt(child).performClick());
		Game.idle();
	}

	private static String last() {
		return Game.last("ChartboostWrapper.");
	}
}
