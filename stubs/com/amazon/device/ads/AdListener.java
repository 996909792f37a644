package com.amazon.device.ads;

/**
 * Stand-in for what an Amazon ad view tells of its ad.
 */
public interface AdListener {
	void onAdLoaded(Ad ad, AdProperties adProperties);
	void onAdFailedToLoad(Ad ad, AdError error);
	void onAdExpanded(Ad ad);
	void onAdCollapsed(Ad ad);
	void onAdDismissed(Ad ad);
}
