package com.wellatia.main.shared.util;

/**
 * Reads flags from the same store as PrefsUtils.
 */
public class AppPreferences {

    public static boolean getBoolean(String key) {
        return PrefsUtils.getBoolean(key);
    }
}
