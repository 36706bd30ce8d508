/*
 * Receives a response string, or null when the request fails, with the caller's tag.
 */
package com.brametec.koappstore.common.api;

public interface ICallback {
	public abstract void Received(String aResponse, String aTag);
}
