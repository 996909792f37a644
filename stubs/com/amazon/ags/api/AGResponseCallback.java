package com.amazon.ags.api;

/**
 * Stand-in for the answer to a GameCircle request.
 */
public interface AGResponseCallback<T extends RequestResponse> {
	void onComplete(T result);
}
