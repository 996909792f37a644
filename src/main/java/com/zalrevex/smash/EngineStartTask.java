/*
 * When run, tells the surface's renderer to start the engine, or does nothing while the renderer
 * is null.
 */
package com.zalrevex.smash;

class EngineStartTask implements Runnable {

	final SensorGlSurfaceView surface;

	EngineStartTask(SensorGlSurfaceView surface) {
		this.surface = surface;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onEngineStart();
		}
	}	
}
