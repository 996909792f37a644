/*
 * Routes three screen broadcasts to the Smash instance given at construction: user present, screen
 * off and screen on each call their own Smash method, and any other action does nothing.
 */
package com.zalrevex.smash;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScreenReceiver extends BroadcastReceiver {

	final Smash smash;
	
	ScreenReceiver(Smash smash) {
		super();
		this.smash = smash;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// Other actions are ignored.
		if (action.contentEquals(Intent.ACTION_USER_PRESENT)) {
			smash.onUserPresent();
		}
		else if (action.contentEquals(Intent.ACTION_SCREEN_OFF)) {
			smash.onScreenOff();
		}
		else if (action.contentEquals(Intent.ACTION_SCREEN_ON)) {
			smash.onScreenOn();
		}
	}

};
