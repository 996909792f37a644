package com.bda.controller;

/**
 * Stand-in for what the MOGA controller tells its listener.
 */
public interface ControllerListener {
	void onKeyEvent(KeyEvent event);
	void onMotionEvent(MotionEvent event);
	void onStateEvent(StateEvent event);
}
