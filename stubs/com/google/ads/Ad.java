package com.google.ads;

/** Stand-in for the ad SDK: what an ad listener is told about. */
public interface Ad {
}
