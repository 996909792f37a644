package com.bda.controller;

/**
 * Stand-in for a MOGA stick event: the value of each axis, indexed by axis number.
 */
public class MotionEvent {
	private final float[] axisValues;

	public MotionEvent(float[] axisValues) {
		this.axisValues = axisValues;
	}

	public float getAxisValue(int axis) {
		return axis < axisValues.length ? axisValues[axis] : 0f;
	}
}
