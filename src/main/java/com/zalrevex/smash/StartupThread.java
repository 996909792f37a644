/*
 * Runs four startup steps in order on its own thread, stops at the first one that returns false,
 * then posts a success or failure task to the UI thread.
 */
package com.zalrevex.smash;

class StartupThread extends Thread {
	
	final Smash smash;
	
	StartupThread(Smash smash) {
		super();
		this.smash = smash;
	}

	@Override
	public void run() {
		boolean success = true;
		
		// The do-while(false) lets a failed step break straight to the reporting code, so no later
		// step runs.
		do
		{		
			if (!smash.loadLibraries()) {
				success = false;
				break;
			}
		
			if (!smash.prepareFiles()) {
				success = false;
				break;
			}
		
			if (!smash.initEngine()) {
				success = false;
				break;
			}
		
			if (!smash.initRenderer()) {
				success = false;
				break;
			}
			
		} while (false);
		
		if (success) {
			// An exception from posting is swallowed, and then no result is reported.
			try {
				smash.runOnUiThread(new StartupSuccessTask(this));
			}
			catch (Exception ex) {
			}
		}
		else {				
			try {
				smash.runOnUiThread(new StartupFailTask(this));
			}
			catch (Exception ex) {
			}
		}
	}	
}
