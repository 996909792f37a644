package com.amazon.ags.api;

/**
 * Stand-in for the GameCircle features a game uses.
 */
public enum AmazonGamesFeature {
	Achievements,
	Leaderboards
}
