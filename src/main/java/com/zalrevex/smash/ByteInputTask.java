package com.zalrevex.smash;

class ByteInputTask implements Runnable {

	final SensorGlSurfaceView surface;	
	/**
	 * The array is kept, not copied, so changing it before run alters what the renderer receives.
	 */
	final byte[] data;
	final int offset;
	final int length;

	ByteInputTask(SensorGlSurfaceView surface, byte[] data, int offset, int length) {
		this.surface = surface;
		this.data = data;
		this.offset = offset;
		this.length = length;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onByteInput(data, offset, length);
		}
	}	
}
