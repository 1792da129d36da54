package com.wellatia.main.shared.util;

import android.util.Log;

import com.wellatia.main.AppConfig;

/**
 * Writes diagnostic messages to the device log when the build's debug switch is on.
 */
public class DebugLogger {
    private static final String TAG = "Wellatia";

    public static void log(String message) {
        if (AppConfig.debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }
}
