/*
 * Answers its listener synchronously inside load(), where Heyzap's banner fetches over the network
 * and answers later.
 */
package com.heyzap.sdk.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

import placeholder.PlaceholderAd;

/**
 * Stand-in for Heyzap's banner: a loaded banner is a plain coloured strip with the word "Ad".
 */
public class BannerAdView extends TextView {

	private final HeyzapAds.BannerOptions options = new HeyzapAds.BannerOptions();
	private HeyzapAds.BannerListener listener;

	public BannerAdView(Activity activity) {
		super(activity);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
	}

	public void setBannerListener(HeyzapAds.BannerListener bannerListener) {
		listener = bannerListener;
	}

	public HeyzapAds.BannerOptions getBannerOptions() {
		return options;
	}

	public void load() {
		if (HeyzapAds.activity == null || !PlaceholderAd.online(getContext())) {
			listener.onAdError(this, "no fill");
			return;
		}
		setText("Ad");
		setBackgroundColor(0xFFEF6C00);
		listener.onAdLoaded(this);
	}

	public void destroy() {
		Log.i(HeyzapAds.TAG, "banner destroyed");
		setText("");
		setBackgroundColor(Color.TRANSPARENT);
	}
}
