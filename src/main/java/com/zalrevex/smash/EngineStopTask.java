/*
 * When run, tells the surface's renderer to stop the engine, or does nothing while the renderer is
 * null.
 */
package com.zalrevex.smash;

class EngineStopTask implements Runnable {

	final SensorGlSurfaceView surface;

	EngineStopTask(SensorGlSurfaceView surface) {
		this.surface = surface;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onEngineStop();
		}
	}	
}
