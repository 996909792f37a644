/*
 * Holds a location reading as three floats and passes them unchanged to the renderer's onLocation
 * when run, or drops them while no renderer exists.
 */
package com.zalrevex.smash;

class LocationTask implements Runnable {

	final SensorGlSurfaceView surface;
	final float x, y, z;		

	LocationTask(SensorGlSurfaceView surface, float x, float y, float z) {
		this.surface = surface;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onLocation(x, y, z);
		}
	}
}
