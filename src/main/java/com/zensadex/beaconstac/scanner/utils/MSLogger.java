package com.zensadex.beaconstac.scanner.utils;

import android.util.Log;

/**
 * Logcat output of the scanner, under one tag.
 */
public class MSLogger {

    private static final String TAG = "BeaconstacScanner";

    public static void log(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
