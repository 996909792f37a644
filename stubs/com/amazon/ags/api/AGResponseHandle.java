package com.amazon.ags.api;

/**
 * Stand-in for a GameCircle request: the service has answered it by the time the game asks for
 * the answer, so the callback hears it at once.
 */
public class AGResponseHandle<T extends RequestResponse> {
	private final T response;

	public AGResponseHandle(T response) {
		this.response = response;
	}

	public void setCallback(AGResponseCallback<T> callback) {
		callback.onComplete(response);
	}
}
