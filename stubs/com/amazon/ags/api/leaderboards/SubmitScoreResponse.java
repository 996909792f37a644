package com.amazon.ags.api.leaderboards;

import com.amazon.ags.api.RequestResponse;

/**
 * Stand-in for the answer to a submitted score.
 */
public class SubmitScoreResponse extends RequestResponse {
	SubmitScoreResponse(boolean error) {
		super(error);
	}
}
