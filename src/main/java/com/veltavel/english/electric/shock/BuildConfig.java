package com.veltavel.english.electric.shock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
