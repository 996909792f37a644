package com.zalrevex.smash;

/**
 * Carries a key's release (key code, Unicode character) to the renderer and is dropped if there
 * is no renderer yet.
 */
class PointerTask implements Runnable {

	final SensorGlSurfaceView surface;	
	final int x, y;

	PointerTask(SensorGlSurfaceView surface, int x, int y) {
		this.surface = surface;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onKey(x, y, false);
		}
	}	
}
