package com.zalrilin.qile;

/**
 * Values the native game hands to the Java side.
 */
public class JniHelper {
    // The running (hot-update) version of the game, set through IPlatfomSDK.setRunningVersion.
    public static int static_runningVersion;
}
