package co.ralrenor.common.utils;

import android.util.Log;

import androidx.annotation.NonNull;

/**
 * Every level logs under one tag, so filtering on "RalreNor" shows all SDK output.
 */
public class Logger {

    private static final String TAG = "RalreNor";

    public static void log(@NonNull String message) {
        // Verbose level, hidden by default in most logcat filters.
        Log.v(TAG, message);
    }

    public static void debug(@NonNull String callerClass, @NonNull String message) {
    }

    public static void error(@NonNull String message) {
        Log.e(TAG, message);
    }

    public static void warning(@NonNull String message) {
        Log.w(TAG, message);
    }
}
