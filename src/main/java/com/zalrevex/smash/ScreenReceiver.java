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
		// The context is cast to Smash, so this must be registered from a Smash instance, and
		// other actions are ignored.
		if (action.contentEquals(Intent.ACTION_USER_PRESENT)) {
			((Smash) context).onUserPresent();
		}
		else if (action.contentEquals(Intent.ACTION_SCREEN_OFF)) {
			((Smash) context).onScreenOff();
		}
		else if (action.contentEquals(Intent.ACTION_SCREEN_ON)) {
			((Smash) context).onScreenOn();
		}
	}

};
