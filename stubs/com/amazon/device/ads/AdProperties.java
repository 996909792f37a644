package com.amazon.device.ads;

/**
 * Stand-in for a loaded Amazon ad's properties; the placeholder has none.
 */
public class AdProperties {
}
