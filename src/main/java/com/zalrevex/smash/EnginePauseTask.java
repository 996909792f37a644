/*
 * When run, tells the surface's renderer to pause the engine, or does nothing while the renderer
 * is null.
 */
package com.zalrevex.smash;

class EnginePauseTask implements Runnable {

	final SensorGlSurfaceView surface;

	EnginePauseTask(SensorGlSurfaceView surface) {
		this.surface = surface;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onEnginePause();
		}
	}	
}
