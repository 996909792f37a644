package com.amazon.ags.api.achievements;

import com.amazon.ags.api.RequestResponse;

/**
 * Stand-in for the answer to an achievement's progress.
 */
public class UpdateProgressResponse extends RequestResponse {
	UpdateProgressResponse(boolean error) {
		super(error);
	}
}
