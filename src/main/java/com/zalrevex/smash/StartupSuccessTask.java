/*
 * When run, reports successful startup to the Smash held by the given StartupThread.
 */
package com.zalrevex.smash;

class StartupSuccessTask implements Runnable {
	
	final StartupThread startup;
	
	StartupSuccessTask(StartupThread startup) {
		this.startup = startup;
	}

	@Override
	public void run() {
		startup.smash.onStartupSucceeded();
	}
}
