package com.zalrevex.amazoniap;

import com.zalrevex.base.ShinyActivity;

import platform.ActivityLifecycleHook;

/**
 * Amazon in-app purchases; this version of the game buys through IAPWrapper, so its hook does
 * nothing.
 */
public class AmazonIAPWrapper implements ActivityLifecycleHook {

	private static AmazonIAPWrapper instance = null;

	private AmazonIAPWrapper() {
	}

	public static AmazonIAPWrapper getInstance() {
		if (instance == null) {
			instance = new AmazonIAPWrapper();
		}
		return instance;
	}

	@Override
	public void attach(ShinyActivity activity) {}

	@Override
	public void destroy() {}

	@Override
	public void onPause() {}

	@Override
	public void onResume() {}

	@Override
	public void onStart() {}

	@Override
	public void onStop() {}
}
