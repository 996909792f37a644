package com.modernalchemists.maad.android;

import com.zalrevex.base.ShinyActivity;

import platform.ActivityLifecycleHook;

/**
 * Stand-in for the outside AdMob wrapper: ShinyActivity only puts it in its hook list, so it does
 * nothing and shows no ads.
 */
public class AdMobWrapper implements ActivityLifecycleHook {

	private static AdMobWrapper instance = null;

	public static AdMobWrapper getInstance() {
		if (instance == null) {
			instance = new AdMobWrapper();
		}
		return instance;
	}

	public void attach(ShinyActivity activity) {}

	public void destroy() {}

	public void onPause() {}

	public void onResume() {}

	public void onStart() {}

	public void onStop() {}
}
