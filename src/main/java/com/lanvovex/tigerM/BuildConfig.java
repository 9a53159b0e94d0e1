package com.lanvovex.tigerM;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
