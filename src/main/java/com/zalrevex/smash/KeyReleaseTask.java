package com.zalrevex.smash;

/**
 * Carries a key's release (key code, Unicode character) to the renderer and is dropped if there
 * is no renderer yet.
 */
class KeyReleaseTask implements Runnable {

	final SensorGlSurfaceView surface;	
	final int keyCode;
	final int unicodeChar;

	KeyReleaseTask(SensorGlSurfaceView surface, int keyCode, int unicodeChar) {
		this.surface = surface;
		this.keyCode = keyCode;
		this.unicodeChar = unicodeChar;
	}

	@Override
	public void run() {
		if (surface.renderer != null) {
			surface.renderer.onKey(keyCode, unicodeChar, false);
		}
	}	
}
