/*
 * fetch() only notes whether HeyzapAds.start ran and calls no listener, where Heyzap's fetch
 * downloads a video and reports its availability later.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;

import placeholder.PlaceholderAd;

/**
 * Stand-in for Heyzap's rewarded video: online, a fetched video shows as a placeholder; the reward is
 * earned only by watching it to the end.
 */
public class IncentivizedAd {

	static final String TAG = "incentivized";
	private static HeyzapAds.OnStatusListener statusListener;
	private static HeyzapAds.OnIncentiveResultListener incentiveListener;
	private static boolean fetched = false;

	public static void setOnStatusListener(HeyzapAds.OnStatusListener listener) {
		statusListener = listener;
	}

	public static void setOnIncentiveResultListener(HeyzapAds.OnIncentiveResultListener listener) {
		incentiveListener = listener;
	}

	public static void fetch() {
		fetched = HeyzapAds.activity != null;
	}

	public static void display(Activity activity) {
		if (!fetched || !PlaceholderAd.online(activity)) {
			statusListener.onFailedToShow(TAG);
			return;
		}
		new PlaceholderAd(activity, "Video", true, new PlaceholderAd.Listener() {
			public void onAdClicked() {
				incentiveListener.onIncomplete(TAG);
				statusListener.onHide(TAG);
			}
			public void onAdClosed() {
				incentiveListener.onIncomplete(TAG);
				statusListener.onHide(TAG);
			}
			public void onAdWatched() {
				incentiveListener.onComplete(TAG);
				statusListener.onHide(TAG);
			}
		});
		statusListener.onShow(TAG);
	}
}
