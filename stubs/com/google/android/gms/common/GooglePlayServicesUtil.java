package com.google.android.gms.common;

import android.app.Activity;
import android.app.Dialog;

/**
 * Stand-in for Google Play services' error dialogs: there is no Play services app here to repair,
 * so there is never a dialog and the caller shows its own message.
 */
public class GooglePlayServicesUtil {

	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		return null;
	}
}
