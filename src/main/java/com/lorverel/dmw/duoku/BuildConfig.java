package com.lorverel.dmw.duoku;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
