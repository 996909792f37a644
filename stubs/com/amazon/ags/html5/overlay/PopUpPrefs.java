package com.amazon.ags.html5.overlay;

/**
 * Stand-in for GameCircle's pop-up settings; the stand-in shows no pop-ups.
 */
public enum PopUpPrefs {
	INSTANCE;

	public void disable() {
	}
}
