package com.amazon.device.ads;

/**
 * Stand-in for the Amazon banner sizes.
 */
public class AdSize {
	public static final AdSize SIZE_320x50 = new AdSize();
}
