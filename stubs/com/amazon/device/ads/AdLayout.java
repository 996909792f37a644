package com.amazon.device.ads;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import placeholder.PlaceholderAd;

/**
 * Stand-in for the Amazon ad view: a loaded ad is a plain coloured strip with the word "Ad". A tap
 * expands it, the next tap collapses it again, as a rich banner does.
 */
public class AdLayout extends TextView implements Ad, View.OnClickListener {

	static final String TAG = "AmazonAds";
	private AdListener listener;
	private boolean loaded = false;
	private boolean expanded = false;

	public AdLayout(Activity activity, AdSize size) {
		super(activity);
		setGravity(Gravity.CENTER);
		setTextColor(Color.WHITE);
		setOnClickListener(this);
	}

	public void setListener(AdListener adListener) {
		listener = adListener;
	}

	public boolean loadAd(AdTargetingOptions options) {
		if (AdRegistration.appKey == null || !PlaceholderAd.online(getContext())) {
			listener.onAdFailedToLoad(this, new AdError());
			return false;
		}
		loaded = true;
		setText("Ad");
		setBackgroundColor(0xFF00838F);
		listener.onAdLoaded(this, new AdProperties());
		return true;
	}

	@Override
	public void onClick(View view) {
		if (!loaded) {
			return;
		}
		expanded = !expanded;
		if (expanded) {
			listener.onAdExpanded(this);
		} else {
			listener.onAdCollapsed(this);
		}
	}

	public void destroy() {
		Log.i(TAG, "ad view destroyed");
		loaded = false;
		setText("");
		setBackgroundColor(Color.TRANSPARENT);
	}
}
