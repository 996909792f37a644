package com.heyzap.sdk.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Heyzap ad SDK: its ads are plain placeholders (see PlaceholderAd), and its
 * listeners hear what the player does with them.
 */
public class HeyzapAds {

	static final String TAG = "Heyzap";
	static Activity activity;

	public static void start(String publisherId, Activity hostActivity) {
		Log.i(TAG, "started for publisher " + publisherId);
		activity = hostActivity;
	}

	public static class BannerAdSize {
		public static final BannerAdSize BANNER_320_50 = new BannerAdSize();
		public static final BannerAdSize BANNER_HEIGHT_50 = new BannerAdSize();
	}

	/**
	 * The sizes asked of the other ad networks; the placeholder banner fills the size the host
	 * gives it.
	 */
	public static class BannerOptions {
		public void setAdmobBannerSize(BannerAdSize size) {
		}

		public void setFacebookBannerSize(BannerAdSize size) {
		}
	}

	public interface BannerListener {
		void onAdLoaded(BannerAdView banner);
		void onAdError(BannerAdView banner, String error);
	}

	public interface OnStatusListener {
		void onShow(String tag);
		void onHide(String tag);
		void onFailedToShow(String tag);
	}

	public interface OnIncentiveResultListener {
		void onComplete(String tag);
		void onIncomplete(String tag);
	}
}
