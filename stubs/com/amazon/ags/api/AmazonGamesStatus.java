package com.amazon.ags.api;

/**
 * Stand-in for why the GameCircle service is not ready; here it always is.
 */
public enum AmazonGamesStatus {
}
