package com.amazon.device.ads;

/**
 * Stand-in for the targeting an Amazon ad request asks for; the placeholder takes none.
 */
public class AdTargetingOptions {
}
