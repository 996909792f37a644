package com.zalrevex.moga;

/**
 * The two axes a stick reads, and whether its y is sent inverted.
 */
public class AxisPair {
	public final int xAxis;
	public final int yAxis;
	public final boolean invertY;

	AxisPair(int xAxis, int yAxis, boolean invertY) {
		this.xAxis = xAxis;
		this.yAxis = yAxis;
		this.invertY = invertY;
	}
}
