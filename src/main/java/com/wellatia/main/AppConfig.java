package com.wellatia.main;

/**
 * Build switches. With debug on, caught exceptions are also reported to Crashlytics; the other
 * names are the same switch.
 */
public class AppConfig {
    public static final boolean debug = !"false".equalsIgnoreCase(System.getProperty("wellatia.debug", "true"));
    public static final boolean DEBUG = debug;
    public static final boolean debugMode = debug;
    public static final boolean crashlyticsEnabled = debug;
}
