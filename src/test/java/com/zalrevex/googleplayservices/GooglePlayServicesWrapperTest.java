/*
 * Tests the Google Play games wrapper's sign-in, submissions and screens, reading results from the
 * engine lines and from the static records on the Games class. Each call is followed by Game.idle
 * before its effect is checked. Screens are started for result, which the shadow activity hands
 * back to be answered with receiveResult, and sign-in failures are fed in directly through
 * onConnectionFailed on the wrapper singleton.
 */
package com.zalrevex.googleplayservices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.games.Games;
import com.zalrevex.smash.Game;
import com.zalrevex.smash.Smash;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GooglePlayServicesWrapperTest {

	@Test
	public void signsInAndKeepsAchievementsScoresAndEvents() {
		ShadowActivity smash = shadowOf(Game.start().get());
		GooglePlayServicesWrapper.onInternalInit();
		Game.idle();
		assertEquals("GooglePlayServicesWrapper.initComplete(true)", last());
		// not signed in yet: no screen
		GooglePlayServicesWrapper.onAchievementShow();
		Game.idle();
		assertNull(smash.getNextStartedActivityForResult());

		// Both onLogin(false) and onLogin(true) report success here; the flag matters only when
		// sign-in fails, as the second test shows.
		GooglePlayServicesWrapper.onLogin(false);
		Game.idle();
		assertEquals("GooglePlayServicesWrapper.loginComplete(true)", last());
		GooglePlayServicesWrapper.onLogin(true);
		Game.idle();
		assertEquals("GooglePlayServicesWrapper.loginComplete(true)", last());

		// The engine's names are mapped to service ids; only the 100 percent achievement is
		// expected to unlock, the non-numeric score "abc" stores nothing, and an increment of 2.9
		// is counted as 2.
		GooglePlayServicesWrapper.onAchievementSubmit("Kill_Bosses", 99f);
		GooglePlayServicesWrapper.onAchievementSubmit("Open_Chest", 100f);
		GooglePlayServicesWrapper.onLeaderboardSubmit("lb_hero", "1234");
		GooglePlayServicesWrapper.onLeaderboardSubmit("lb_exp", "abc");
		GooglePlayServicesWrapper.onEventIncrement("CgkIice0nqwWEAIQZA", 2.9f);
		Game.idle();
		assertEquals(Collections.singleton("CgkIice0nqwWEAIQAw"), Games.Achievements.unlocked);
		assertEquals(Long.valueOf(1234), Games.Leaderboards.scores.get("CgkIice0nqwWEAIQbg"));
		assertFalse(Games.Leaderboards.scores.containsKey("CgkIice0nqwWEAIQbQ"));
		assertEquals(Integer.valueOf(2), Games.Events.counts.get("CgkIice0nqwWEAIQZA"));

		GooglePlayServicesWrapper.onAchievementShow();
		GooglePlayServicesWrapper.onLeaderboardShow("lb_hero");
		GooglePlayServicesWrapper.onLeaderboardShow(null);
		Game.idle();
		// the newest screen first
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", smash.getNextStartedActivityForResult().intent.getAction());
		assertEquals("CgkIice0nqwWEAIQbg", smash.getNextStartedActivityForResult().intent.getStringExtra("leaderboardId"));
		ShadowActivity.IntentForResult screen = smash.getNextStartedActivityForResult();
		assertEquals(5001, screen.requestCode);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", screen.intent.getAction());
	}

	@Test
	public void aFailedSignInIsResolvedOnlyWhenThePlayerIsToSeeIt() {
		Smash activity = Game.start().get();
		GooglePlayServicesWrapper wrapper = GooglePlayServicesWrapper.getInstance();
		GooglePlayServicesWrapper.onInternalInit();
		GooglePlayServicesWrapper.onLogin(false);
		Game.idle();
		// With login(false) a failure that offers a resolution is not acted on:
		// loginComplete(false) is sent and no activity or dialog is started.
		wrapper.onConnectionFailed(new ConnectionResult(4, new Intent("resolve")));
		assertEquals("GooglePlayServicesWrapper.loginComplete(false)", last());
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		GooglePlayServicesWrapper.onLogin(true);
		Game.idle();
		// After login(true) the same failure starts the resolution intent for result with request
		// code 9001.
		wrapper.onConnectionFailed(new ConnectionResult(4, new Intent("resolve")));
		ShadowActivity.IntentForResult resolution = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(9001, resolution.requestCode);
		int logins = Game.engine("GooglePlayServicesWrapper.").size();
		// Answering the resolution with RESULT_OK is expected to add exactly one line, a
		// successful login.
		shadowOf(activity).receiveResult(resolution.intent, Activity.RESULT_OK, null);
		assertEquals("GooglePlayServicesWrapper.loginComplete(true)", last());
		assertEquals(logins + 1, Game.engine("GooglePlayServicesWrapper.").size());

		wrapper.onConnectionFailed(new ConnectionResult(4, new Intent("resolve")));
		// A cancelled resolution reports failure and leaves an alert dialog showing.
		shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
		assertEquals("GooglePlayServicesWrapper.loginComplete(false)", last());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

		// no resolution and no dialog of the service's: the wrapper's own message
		wrapper.onConnectionFailed(new ConnectionResult(9, null));
		assertEquals("GooglePlayServicesWrapper.loginComplete(false)", last());
	}

	private static String last() {
		return Game.last("GooglePlayServicesWrapper.");
	}
}
