package com.zalmevik.hitv.service;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
