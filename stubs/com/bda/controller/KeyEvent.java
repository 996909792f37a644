package com.bda.controller;

/**
 * Stand-in for a MOGA button event: the key code and the action (0 down, 1 up).
 */
public class KeyEvent {
	private final int keyCode;
	private final int action;

	public KeyEvent(int keyCode, int action) {
		this.keyCode = keyCode;
		this.action = action;
	}

	public int getKeyCode() {
		return keyCode;
	}

	public int getAction() {
		return action;
	}
}
