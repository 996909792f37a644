package com.amazon.device.ads;

/**
 * Stand-in for an Amazon ad, as the listener is told of it.
 */
public interface Ad {
}
