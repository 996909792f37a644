/*
 * Stores each score in the public map and logs it only while the client is ready; otherwise the
 * response is an error.
 */
package com.amazon.ags.api.leaderboards;

import android.content.Intent;
import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.RequestResponse;

import java.util.HashMap;

/**
 * Stand-in for GameCircle leaderboards: keeps the last score submitted to each leaderboard.
 */
public class LeaderboardsClient {

	public final HashMap<String, Long> scores = new HashMap<String, Long>();
	private final AmazonGamesClient client;

	public LeaderboardsClient(AmazonGamesClient client) {
		this.client = client;
	}

	public AGResponseHandle<SubmitScoreResponse> submitScore(String leaderboardId, long score) {
		if (client.isReady()) {
			scores.put(leaderboardId, score);
			Log.i(AmazonGamesClient.TAG, "score " + score + " on " + leaderboardId);
		}
		return new AGResponseHandle<SubmitScoreResponse>(new SubmitScoreResponse(!client.isReady()));
	}

	public AGResponseHandle<RequestResponse> showLeaderboardOverlay(String leaderboardId) {
		return client.showOverlay(new Intent("com.amazon.ags.LEADERBOARD").putExtra("leaderboardId", leaderboardId));
	}

	public AGResponseHandle<RequestResponse> showLeaderboardsOverlay() {
		return client.showOverlay(new Intent("com.amazon.ags.LEADERBOARDS"));
	}
}
