package com.jalvovia;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
