package com.heyzap.sdk.ads;

import android.app.Activity;

import placeholder.PlaceholderAd;

/**
 * Stand-in for Heyzap's interstitial: online, a fetched ad shows as a placeholder until the player closes
 * or clicks it; the next one is fetched at once.
 */
public class InterstitialAd {

	static final String TAG = "interstitial";
	private static HeyzapAds.OnStatusListener statusListener;
	private static boolean fetched = false;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		statusListener = listener;
	}

	public static void fetch() {
		fetched = HeyzapAds.activity != null;
	}

	public static void display(Activity activity) {
		if (!fetched || !PlaceholderAd.online(activity)) {
			statusListener.onFailedToShow(TAG);
			return;
		}
		new PlaceholderAd(activity, "Ad", false, new PlaceholderAd.Listener() {
			public void onAdClicked() {
				statusListener.onHide(TAG);
			}
			public void onAdClosed() {
				statusListener.onHide(TAG);
			}
			public void onAdWatched() {
			}
		});
		statusListener.onShow(TAG);
	}
}
