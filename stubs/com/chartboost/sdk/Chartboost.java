package com.chartboost.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chartboost.sdk.Model.CBError;

import java.util.HashSet;

import placeholder.PlaceholderAd;

/**
 * Stand-in for the Chartboost ad SDK: an ad is a plain placeholder (see PlaceholderAd) that the
 * player closes or clicks, or, for a rewarded video, watches to the end. The delegate is asked and
 * told as the SDK would. A cached interstitial shows at once and is used up; any other is loaded
 * first, which takes LOAD_MILLIS. Ads load and show only while there is a network.
 */
public class Chartboost {

	public static final int REWARD = 1;
	public static final long LOAD_MILLIS = 1000;
	static final String TAG = "Chartboost";

	private static Activity activity;
	private static ChartboostDelegate delegate = new ChartboostDelegate() {};
	private static final HashSet<String> cached = new HashSet<String>();

	public static void startWithAppId(Activity hostActivity, String appId, String appSignature) {
		Log.i(TAG, "started with app " + appId);
		activity = hostActivity;
	}

	public static void setDelegate(ChartboostDelegate chartboostDelegate) {
		delegate = chartboostDelegate;
	}

	// Why no ad can load now, or null when one can.
	private static CBError.CBImpressionError loadError() {
		if (activity == null) {
			return CBError.CBImpressionError.SESSION_NOT_STARTED;
		}
		return PlaceholderAd.online(activity) ? null : CBError.CBImpressionError.INTERNET_UNAVAILABLE;
	}

	public static void cacheInterstitial(String location) {
		CBError.CBImpressionError error = loadError();
		if (error != null) {
			delegate.didFailToLoadInterstitial(location, error);
		} else if (delegate.shouldRequestInterstitial(location)) {
			cached.add(location);
			delegate.didCacheInterstitial(location);
		}
	}

	public static void cacheRewardedVideo(String location) {
		CBError.CBImpressionError error = loadError();
		if (error != null) {
			delegate.didFailToLoadRewardedVideo(location, error);
		}
	}

	public static void showInterstitial(final String location) {
		CBError.CBImpressionError error = loadError();
		if (error != null) {
			delegate.didFailToLoadInterstitial(location, error);
		} else if (cached.remove(location)) {
			displayInterstitial(location);
		} else {
			new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
				public void run() {
					displayInterstitial(location);
				}
			}, LOAD_MILLIS);
		}
	}

	// The delegate is asked when the ad is ready to show.
	private static void displayInterstitial(final String location) {
		if (!delegate.shouldDisplayInterstitial(location)) {
			Log.i(TAG, "interstitial " + location + " not displayed");
			return;
		}
		new PlaceholderAd(activity, "Ad", false, new PlaceholderAd.Listener() {
			public void onAdClicked() {
				delegate.didClickInterstitial(location);
				delegate.didDismissInterstitial(location);
			}
			public void onAdClosed() {
				delegate.didCloseInterstitial(location);
				delegate.didDismissInterstitial(location);
			}
			public void onAdWatched() {
			}
		});
		delegate.didDisplayInterstitial(location);
	}

	public static void showRewardedVideo(final String location) {
		CBError.CBImpressionError error = loadError();
		if (error != null) {
			delegate.didFailToLoadRewardedVideo(location, error);
			return;
		}
		new PlaceholderAd(activity, "Video", true, new PlaceholderAd.Listener() {
			public void onAdClicked() {
				delegate.didClickRewardedVideo(location);
				delegate.didDismissRewardedVideo(location);
			}
			public void onAdClosed() {
				delegate.didCloseRewardedVideo(location);
				delegate.didDismissRewardedVideo(location);
			}
			public void onAdWatched() {
				delegate.didCompleteRewardedVideo(location, REWARD);
				delegate.didDismissRewardedVideo(location);
			}
		});
		delegate.didDisplayRewardedVideo(location);
	}

	// The placeholders need nothing from the host's lifecycle but its end, which ends the session.
	public static void onCreate(Activity hostActivity) {}

	public static void onStart(Activity hostActivity) {}

	public static void onResume(Activity hostActivity) {}

	public static void onPause(Activity hostActivity) {}

	public static void onStop(Activity hostActivity) {}

	public static void onDestroy(Activity hostActivity) {
		if (hostActivity == activity) {
			activity = null;
			cached.clear();
		}
	}
}
