package com.amazon.ags.api;

import android.app.Activity;
import android.content.Intent;

import com.amazon.ags.api.achievements.AchievementsClient;
import com.amazon.ags.api.leaderboards.LeaderboardsClient;

import java.util.EnumSet;

/**
 * Stand-in for the GameCircle client: the service is ready, and the player signed in, as soon as
 * it is initialized. A released or shut-down client answers every request with an error.
 */
public class AmazonGamesClient {

	public static final String TAG = "GameCircle";
	private static AmazonGamesClient client;

	private final Activity activity;
	private final AchievementsClient achievements;
	private final LeaderboardsClient leaderboards;
	private boolean ready = false;

	private AmazonGamesClient(Activity activity) {
		this.activity = activity;
		achievements = new AchievementsClient(this);
		leaderboards = new LeaderboardsClient(this);
	}

	public static void initialize(Activity activity, AmazonGamesCallback callback, EnumSet<AmazonGamesFeature> features) {
		if (client == null || client.activity != activity) {
			client = new AmazonGamesClient(activity);
		}
		client.ready = true;
		callback.onServiceReady(client);
	}

	public static void release() {
		if (client != null) {
			client.ready = false;
		}
	}

	public static void shutdown() {
		release();
		client = null;
	}

	public AchievementsClient getAchievementsClient() {
		return achievements;
	}

	public LeaderboardsClient getLeaderboardsClient() {
		return leaderboards;
	}

	public boolean isReady() {
		return ready;
	}

	/**
	 * An overlay is a screen of the service's own, started over the game.
	 */
	public AGResponseHandle<RequestResponse> showOverlay(Intent overlay) {
		if (ready) {
			activity.startActivity(overlay);
		}
		return new AGResponseHandle<RequestResponse>(new RequestResponse(!ready));
	}
}
