package com.wellatia.main.app;

import android.content.Context;

/**
 * The session values the business-matching screens read; AppConstants's setters keep them equal
 * to its own.
 */
public class AppGlobals {
    public static Context context;
    public static String apiKey;
    public static String instanceId;
}
