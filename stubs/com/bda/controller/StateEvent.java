package com.bda.controller;

/**
 * Stand-in for a MOGA state change: its action and its state.
 */
public class StateEvent {
	private final int action;
	private final int state;

	public StateEvent(int action, int state) {
		this.action = action;
		this.state = state;
	}

	public int getAction() {
		return action;
	}

	public int getState() {
		return state;
	}
}
