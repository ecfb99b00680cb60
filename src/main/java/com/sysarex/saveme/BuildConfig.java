package com.sysarex.saveme;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
