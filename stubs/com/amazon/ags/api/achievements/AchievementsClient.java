/*
 * Stores each progress value in the public map and logs it only while the client is ready;
 * otherwise the response is an error.
 */
package com.amazon.ags.api.achievements;

import android.content.Intent;
import android.util.Log;

import com.amazon.ags.api.AGResponseHandle;
import com.amazon.ags.api.AmazonGamesClient;
import com.amazon.ags.api.RequestResponse;

import java.util.HashMap;

/**
 * Stand-in for GameCircle achievements: keeps each achievement's progress in percent.
 */
public class AchievementsClient {

	public final HashMap<String, Float> progress = new HashMap<String, Float>();
	private final AmazonGamesClient client;

	public AchievementsClient(AmazonGamesClient client) {
		this.client = client;
	}

	public AGResponseHandle<UpdateProgressResponse> updateProgress(String achievementId, float percentComplete) {
		if (client.isReady()) {
			progress.put(achievementId, percentComplete);
			Log.i(AmazonGamesClient.TAG, "achievement " + achievementId + " at " + percentComplete + "%");
		}
		return new AGResponseHandle<UpdateProgressResponse>(new UpdateProgressResponse(!client.isReady()));
	}

	public AGResponseHandle<RequestResponse> showAchievementsOverlay() {
		return client.showOverlay(new Intent("com.amazon.ags.ACHIEVEMENTS"));
	}
}
