package com.amazon.device.ads;

import android.util.Log;

/**
 * Stand-in for the Amazon ads SDK's registration: keeps the app key the ads are asked for.
 */
public class AdRegistration {

	static String appKey;

	public static void setAppKey(String key) {
		Log.i(AdLayout.TAG, "app key " + key);
		appKey = key;
	}
}
