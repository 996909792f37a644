package com.bda.controller;

/**
 * Stand-in for a MOGA state change. The getters keep the names the library gives them: c() is the
 * action, b() the state.
 */
public class StateEvent {
	private final int action;
	private final int state;

	public StateEvent(int action, int state) {
		this.action = action;
		this.state = state;
	}

	public int c() {
		return action;
	}

	public int b() {
		return state;
	}
}
