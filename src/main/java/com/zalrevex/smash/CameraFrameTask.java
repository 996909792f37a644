/*
 * Holds one camera frame's bytes and size and, when run, hands them to the renderer's
 * onCameraFrame; the frame is dropped while the renderer is null.
 */
package com.zalrevex.smash;

class CameraFrameTask implements Runnable {

	final SensorGlSurfaceView surface;	
	final byte[] data;
	final int width;
	final int height;

	CameraFrameTask(SensorGlSurfaceView surface, byte[] data, int width, int height) {
		this.surface = surface;
		this.data = data;
		this.width = width;
		this.height = height;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onCameraFrame(data, width, height);
		}
	}	
}
