/*
 * Carries out app-wide commands sent as Message codes, working on static Smash state such as
 * glView and the device flags. Pause (code 2) saves which devices were on into the was* flags
 * before switching them off, and resume (code 1) reads those flags to switch the same devices back
 * on. So a resume restores only what the latest pause recorded. A resume that arrives while
 * resumeBlocked is set only marks resumePending. Codes 600 to 602 hand purchase work to the
 * IAPWrapper singleton.
 */
package com.zalrevex.smash;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.zalrevex.iap.IAPWrapper;

class SmashHandler extends Handler {
	
		final Smash smash;		
		
		SmashHandler(Smash smash) {
			super();
			this.smash = smash;
		}
		
		@Override
		public void handleMessage(Message msg) {			
			// Only codes 0 to 7 and 600 to 602 do anything, and any other code is ignored.
			switch (msg.what) {
					
				case 0:
					// Without a GL view the start is skipped, and accelerometer updates are not
					// enabled either.
					if (Smash.glView != null) {
						Smash.glView.startEngine();
						Smash.onEnableAccelerometerUpdates(true);						
					}
					break;
					
				case 1:

					// While resume is blocked, nothing is reopened; the request is remembered in
					// resumePending, which this handler never clears.
					if (!Smash.resumeBlocked) {
						
						if (Smash.glView != null) {

							Log.d(AppConstants.tag, "--------------------------------------------");
							Log.d(AppConstants.tag, "Resume activity " + AppConstants.tag);
							Log.d(AppConstants.tag, "--------------------------------------------");
							Smash.glView.onResume();
							
							// Each device comes back only if its was* flag says it was on when the
							// last pause ran.
							if (Smash.wasCameraOpen) {
								Smash.onOpenCameraDevice();	
							}
							
							if (Smash.wasAccelerometerEnabled) {
								Smash.onEnableAccelerometerUpdates(true);
							}
							
							if (Smash.wasHeadingEnabled) {
								Smash.onEnableHeadingUpdates(true);
							}
							
							if (Smash.wasLocationEnabled) {
								Smash.onEnableLocationUpdates(true);
							}
							
							if (Smash.wasWakeLockEnabled) {
								Smash.onEnableWakeLock(true);
							}
							
						}						
						
					}
					else {
						Smash.resumePending = true;						
					}
					
					break;
					
				case 2:					
					
					if (Smash.glView != null) {
						
						Log.d(AppConstants.tag, "--------------------------------------------");
						Log.d(AppConstants.tag, "Pause activity " + AppConstants.tag);
						Log.d(AppConstants.tag, "--------------------------------------------");
						
						//capture current state
						Smash.wasCameraOpen = Smash.cameraOpen;
						// The current state is saved before the switch-off calls below, so the
						// flags hold what was on before this pause.
						Smash.wasAccelerometerEnabled = Smash.accelerometerEnabled;
						Smash.wasHeadingEnabled = Smash.headingEnabled;
						Smash.wasLocationEnabled = Smash.locationEnabled;
						Smash.wasWakeLockEnabled = Smash.wakeLockEnabled;									
						
						Smash.onCloseCameraDevice();						
						Smash.onEnableAccelerometerUpdates(false);
						Smash.onEnableHeadingUpdates(false);
						Smash.onEnableLocationUpdates(false);
						Smash.onEnableWakeLock(false);		
						// The view itself is paused last, after every device has been switched off
						// and stopAll has run.
						Smash.stopAll();
						Smash.glView.onPause();					
					}
					
					break;
					
				case 3:										
					if (Smash.glView != null) {						
	
						Log.d(AppConstants.tag, "--------------------------------------------");
						Log.d(AppConstants.tag, "Hide splash view");
						Log.d(AppConstants.tag, "--------------------------------------------");						
						
						// The splash is removed and focus moved only when glView exists; otherwise
						// the splash view stays.
						Smash.rootLayout.removeView(Smash.splashView);
						Smash.glView.requestFocus();
					}
					break;
					
				case 4:			
					// msg.obj is cast to String, so the sender must put a String or null there.
					Smash.onGalleryResult((String) msg.obj);
					break;
					
				case 5:
					Smash.stopAll();
					break;
					
				case 6:
					// An arg1 above zero opens the camera and zero or below closes it; the break
					// keeps the open case from also closing.
					if (msg.arg1 > 0) {
						Smash.onOpenCameraDevice();
						break;
					}
					Smash.onCloseCameraDevice();
					break;
					
				case 7:
					// Same rule as code 6: an arg1 above zero turns the flash on, anything else
					// turns it off.
					Smash.setFlashLightState(msg.arg1 > 0);
					break;
					
				case 600:
					// Codes 600 and 602 also cast msg.obj to String.
					IAPWrapper.getInstance().purchase((String) msg.obj);
					break;
					
				case 601:
					IAPWrapper.getInstance().restoreOwned();
					break;						
					
				case 602:
					IAPWrapper.getInstance().launchPurchase((String) msg.obj, true);
					break;
					
				default:
					break;
			}
			
			// The base handler runs after every code, including ignored ones.
			super.handleMessage(msg);
		}
	}
