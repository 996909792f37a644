/*
 * Passes an accelerometer reading on with x and y negated and z kept, so (1, 2, 3) arrives as (-1,
 * -2, 3); it is dropped without a renderer.
 */
package com.zalrevex.smash;

class MirrorXYTask implements Runnable {

	final SensorGlSurfaceView surface;
	final float x, y, z;		

	MirrorXYTask(SensorGlSurfaceView surface, float x, float y, float z) {
		this.surface = surface;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onAccelerometer(-x, -y, z);
		}
	}
	
}
