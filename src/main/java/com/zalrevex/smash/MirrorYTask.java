/*
 * Passes an accelerometer reading on with only y negated, so (1, 2, 3) arrives as (1, -2, 3); it
 * is dropped while the renderer is null.
 */
package com.zalrevex.smash;

class MirrorYTask implements Runnable {

	final SensorGlSurfaceView surface;
	final float x, y, z;		

	MirrorYTask(SensorGlSurfaceView surface, float x, float y, float z) {
		this.surface = surface;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onAccelerometer(x, -y, z);
		}
	}
}
