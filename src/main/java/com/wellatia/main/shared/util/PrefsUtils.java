/*
 * Wraps one SharedPreferences file whose keys are lower-cased on every read, write and removal.
 * The typed getters read the raw stored object from getAll and convert it, rather than using the
 * typed SharedPreferences getters. Missing or unparsable values read as "", 0, 0f or false. Writes
 * use apply, so they are visible in memory at once and saved to disk later.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellatia.main.config.AppConstants;

import java.util.Locale;

/**
 * Values kept in the app's SharedPreferences. Keys are not case-sensitive ("Project_12" and
 * "project_12" are one key), and a number is read back as whatever number type is asked for, so a
 * value stored with putLong can be read with getFloat.
 */
public class PrefsUtils {

    static SharedPreferences getPreferences() {
        // SessionUtils.restoreSession sets appContext; reading or writing before either context is
        // set throws.
        Context context = AppConstants.appContext != null ? AppConstants.appContext : AppConstants.context;
        if (context == null) {
            throw new IllegalStateException("AppConstants.appContext is not set");
        }
        // packageName + "_preferences" is the file that PreferenceManager's default preferences
        // use.
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    private static String normalize(String key) {
        // Locale.ROOT keeps case folding the same in every device language; a Turkish locale would
        // lower "I" to a dotless i and split one key into two.
        return key.toLowerCase(Locale.ROOT);
    }

    public static Object getValue(String key) {
        // getAll returns the stored objects untyped, so the getters below can convert them; the
        // typed SharedPreferences getters would throw ClassCastException on a type mismatch.
        return getPreferences().getAll().get(normalize(key));
    }

    public static boolean hasPref(String key) {
        return getPreferences().contains(normalize(key));
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static String getString(String key) {
        Object value = getValue(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static String getPref(String key) {
        return getString(key);
    }

    public static int getInt(String key) {
        // Narrowing keeps the low 32 bits, so a stored 4294967297 reads as 1.
        return (int) getLong(key);
    }

    public static long getLong(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            // Fractional numbers are truncated toward zero, so 2.9 reads as 2.
            return ((Number) value).longValue();
        }
        if (value instanceof String) {
            try {
                // " 42 " reads as 42, but "4.5" fails to parse and reads as 0, the same as a
                // missing key; hasPref tells the two apart.
                return Long.parseLong(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    public static float getFloat(String key) {
        Object value = getValue(key);
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        if (value instanceof String) {
            try {
                return Float.parseFloat(((String) value).trim());
            } catch (NumberFormatException e) {
                return 0f;
            }
        }
        return 0f;
    }

    public static boolean getBoolean(String key) {
        Object value = getValue(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        if (value instanceof Number) {
            // intValue truncates first, so 0.5 reads as false.
            return ((Number) value).intValue() != 0;
        }
        // Only "true" in any case, or "1", count as true; "yes" or a missing key reads as false.
        return value instanceof String && ("true".equalsIgnoreCase((String) value) || "1".equals(value));
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(normalize(key), value).apply();
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(normalize(key), value).apply();
    }

    public static void putLong(String key, long value) {
        getPreferences().edit().putLong(normalize(key), value).apply();
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(normalize(key), value).apply();
    }

    static void remove(String... keys) {
        SharedPreferences.Editor editor = getPreferences().edit();
        for (String key : keys) {
            // All keys go into one editor, so a single apply removes them together.
            editor.remove(normalize(key));
        }
        editor.apply();
    }
}
