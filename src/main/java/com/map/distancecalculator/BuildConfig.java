package com.map.distancecalculator;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
