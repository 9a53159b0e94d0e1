package com.google.ads;

/** Stand-in for the ad SDK: a request for one ad. */
public class AdRequest {
	public enum ErrorCode {
		/**
		 * The real ErrorCode also has INVALID_REQUEST, NO_FILL and INTERNAL_ERROR.
		 */
		NETWORK_ERROR
	}
}
