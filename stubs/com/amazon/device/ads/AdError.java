package com.amazon.device.ads;

/**
 * Stand-in for why an Amazon ad failed to load: here, always for want of a network or an app key.
 */
public class AdError {
}
