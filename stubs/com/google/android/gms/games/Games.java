/*
 * Keeps each call in a local public field and ignores the client, where Play Games sends these
 * calls to its servers.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Stand-in for Play Games: it keeps what the game gives it (unlocked achievements, scores per
 * leaderboard, event counts) and logs it; its screens are plain intents.
 */
public final class Games {

	public static final Object API = "Games.API";
	public static final Object SCOPE_GAMES = "https://www.googleapis.com/auth/games";

	public static final AchievementsApi Achievements = new AchievementsApi();
	public static final LeaderboardsApi Leaderboards = new LeaderboardsApi();
	public static final EventsApi Events = new EventsApi();

	static final String TAG = "PlayGames";

	public static class AchievementsApi {
		public final HashSet<String> unlocked = new HashSet<String>();

		public void unlock(GoogleApiClient client, String id) {
			unlocked.add(id);
			Log.i(TAG, "unlocked " + id);
		}

		public Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}

	public static class LeaderboardsApi {
		public final HashMap<String, Long> scores = new HashMap<String, Long>();

		public void submitScore(GoogleApiClient client, String leaderboardId, long score) {
			// Overwrites with the latest score, even a lower one, where a Play Games leaderboard
			// keeps the player's best.
			scores.put(leaderboardId, score);
			Log.i(TAG, "score " + score + " on " + leaderboardId);
		}

		public Intent getLeaderboardIntent(GoogleApiClient client, String leaderboardId) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
		}

		public Intent getAllLeaderboardsIntent(GoogleApiClient client) {
			return new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS");
		}
	}

	public static class EventsApi {
		public final HashMap<String, Integer> counts = new HashMap<String, Integer>();

		public void increment(GoogleApiClient client, String eventId, int amount) {
			Integer count = counts.get(eventId);
			counts.put(eventId, (count == null ? 0 : count) + amount);
			Log.i(TAG, "event " + eventId + " now " + counts.get(eventId));
		}
	}
}
