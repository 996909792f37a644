/*
 * Drives the GameCircle wrapper through its static entry points on a started Smash activity and
 * checks results by the engine lines they produce, read through Game. The test follows each call
 * with Game.idle before asserting, and last() takes the newest line with the wrapper's prefix. The
 * wrapper singleton's client keeps submitted progress and scores, and the shadow activity records
 * the intents of the screens it opens.
 */
package com.zalrevex.amazongamecircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;


import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AmazonGameCircleWrapperTest {

	@Test
	public void signsInKeepsProgressAndScoresAndOpensTheOverlays() {
		ActivityController<Smash> game = Game.start();
		AmazonGameCircleWrapper.onInternalInit();
		AmazonGameCircleWrapper.onLogin();
		Game.idle();
		// Init and login each add a line, and initComplete is expected just before loginComplete
		// at the end of the list, so the last two entries are read.
		List<String> engine = Game.engine("AmazonGameCircleWrapper.");
		assertEquals("AmazonGameCircleWrapper.loginComplete(true)", engine.get(engine.size() - 1));
		assertEquals("AmazonGameCircleWrapper.initComplete(true)", engine.get(engine.size() - 2));

		AmazonGameCircleWrapper.onAchievementSubmit("ach_1", 50f);
		Game.idle();
		assertEquals("AmazonGameCircleWrapper.achievementSubmitComplete(true)", last());
		AmazonGameCircleWrapper.onLeaderboardSubmit("lb_1", "900");
		Game.idle();
		assertEquals("AmazonGameCircleWrapper.leaderboardSubmitComplete(true)", last());
		// A score that is not a number, such as "x", reports false and leaves the stored 900 in
		// place, as the check below shows.
		AmazonGameCircleWrapper.onLeaderboardSubmit("lb_1", "x");
		Game.idle();
		assertEquals("AmazonGameCircleWrapper.leaderboardSubmitComplete(false)", last());
		AmazonGameCircleWrapper wrapper = AmazonGameCircleWrapper.getInstance();
		assertEquals(Float.valueOf(50f), wrapper.agsClient.getAchievementsClient().progress.get("ach_1"));
		assertEquals(Long.valueOf(900), wrapper.agsClient.getLeaderboardsClient().scores.get("lb_1"));

		ShadowActivity activity = shadowOf(game.get());
		AmazonGameCircleWrapper.onAchievementShow();
		Game.idle();
		assertEquals("AmazonGameCircleWrapper.achievementShowComplete(true)", last());
		assertEquals("com.amazon.ags.ACHIEVEMENTS", activity.getNextStartedActivity().getAction());
		AmazonGameCircleWrapper.onLeaderboardShow("lb_1");
		Game.idle();
		assertEquals("lb_1", activity.getNextStartedActivity().getStringExtra("leaderboardId"));
		// An empty leaderboard id opens the general leaderboards screen rather than one board, so
		// the intent is checked by its action instead of by an extra.
		AmazonGameCircleWrapper.onLeaderboardShow("");
		Game.idle();
		assertEquals("AmazonGameCircleWrapper.leaderboardShowComplete(true)", last());
		assertEquals("com.amazon.ags.LEADERBOARDS", activity.getNextStartedActivity().getAction());

		// pausing releases the service, resuming brings it back
		int inits = Collections.frequency(Game.engine(), "AmazonGameCircleWrapper.initComplete(true)");
		game.pause();
		assertFalse(wrapper.agsClient.isReady());
		game.resume();
		assertTrue(wrapper.agsClient.isReady());
		assertEquals(inits + 1, Collections.frequency(Game.engine(), "AmazonGameCircleWrapper.initComplete(true)"));
	}

	@Test
	public void requestsBeforeTheServiceIsReadyFail() {
		Game.start().pause().stop().destroy();
		Game.start();
		// Only lines added after this snapshot are compared, so startup lines from either activity
		// do not matter.
		int lines = Game.engine("AmazonGameCircleWrapper.").size();
		AmazonGameCircleWrapper.onAchievementSubmit("ach_1", 50f);
		AmazonGameCircleWrapper.onLeaderboardSubmit("lb_1", "900");
		AmazonGameCircleWrapper.onAchievementShow();
		AmazonGameCircleWrapper.onLeaderboardShow("lb_1");
		Game.idle();
		List<String> engine = Game.engine("AmazonGameCircleWrapper.");
		// The four requests are expected to fail in the order they were made, each with its own
		// completion line.
		assertEquals(Arrays.asList("AmazonGameCircleWrapper.achievementSubmitComplete(false)",
				"AmazonGameCircleWrapper.leaderboardSubmitComplete(false)",
				"AmazonGameCircleWrapper.achievementShowComplete(false)",
				"AmazonGameCircleWrapper.leaderboardShowComplete(false)"), engine.subList(lines, engine.size()));
	}

	private static String last() {
		return Game.last("AmazonGameCircleWrapper.");
	}
}
