package com.bda.controller;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

/**
 * Stand-in for the MOGA controller service. No controller is attached here: a test plays the
 * device by handing events to the wrapper, the controller's listener. Each lifecycle call logs
 * what the wrapper uses it for.
 */
public class Controller {

	static final String TAG = "Moga";

	private Controller(Context context) {
	}

	public static Controller getInstance(Context context) {
		return new Controller(context);
	}

	// binds to the controller service (at attach)
	public boolean init() {
		Log.i(TAG, "controller service bound");
		return true;
	}

	// the device's events would go to this listener
	public void setListener(ControllerListener controllerListener, Handler handler) {
	}

	// unbinds again (when the app is left)
	public void exit() {
		Log.i(TAG, "controller service unbound");
	}

	// the activity is paused
	public void onPause() {
		Log.i(TAG, "controller paused");
	}

	// the activity is resumed
	public void onResume() {
		Log.i(TAG, "controller resumed");
	}
}
