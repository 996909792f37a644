/*
 * When run, reports failed startup to the Smash held by the given StartupThread.
 */
package com.zalrevex.smash;

class StartupFailTask implements Runnable {
	
	final StartupThread startup;
	
	StartupFailTask(StartupThread startup) {
		this.startup = startup;
	}

	@Override
	public void run() {
		startup.smash.onStartupFailed();
	}	
}
