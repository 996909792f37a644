package com.amazon.ags.api;

/**
 * Stand-in for a GameCircle answer: whether the request failed.
 */
public class RequestResponse {
	private final boolean error;

	public RequestResponse(boolean error) {
		this.error = error;
	}

	public boolean isError() {
		return error;
	}
}
