package com.google.ads;

/** Stand-in for the ad SDK: the size of an ad. */
public class AdSize {
	/**
	 * This stub AdSize holds no dimensions; the real IAB_MRECT is 300 by 250.
	 */
	public static final AdSize IAB_MRECT = new AdSize();
}
