package com.amazon.ags.api;

/**
 * Stand-in for what the GameCircle service tells the game of its state.
 */
public interface AmazonGamesCallback {
	void onServiceReady(AmazonGamesClient client);
	void onServiceNotReady(AmazonGamesStatus status);
}
