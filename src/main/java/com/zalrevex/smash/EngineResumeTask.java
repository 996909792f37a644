/*
 * When run, tells the surface's renderer to resume the engine, or does nothing while the renderer
 * is null.
 */
package com.zalrevex.smash;

class EngineResumeTask implements Runnable {

	final SensorGlSurfaceView surface;

	EngineResumeTask(SensorGlSurfaceView surface) {
		this.surface = surface;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onEngineResume();
		}
	}	
}
