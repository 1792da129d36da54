package com.wellatia.main.shared.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.wellatia.main.config.AppConstants;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's fonts: "regular" and "bold", loaded from assets/fonts/regular.ttf and
 * assets/fonts/bold.ttf (another name is looked up as assets/fonts/<name>.ttf). A font that cannot
 * be loaded falls back to the system font of the same weight.
 */
public class FontUtils {
    private static final String TAG = "FontUtils";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final Map<String, Typeface> CACHE = new HashMap<>();

    public static synchronized Typeface getTypeface(String name) {
        String key = name == null ? "regular" : name.trim().toLowerCase(Locale.ROOT);
        Typeface typeface = CACHE.get(key);
        if (typeface == null) {
            typeface = load(key);
            CACHE.put(key, typeface);
        }
        return typeface;
    }

    public static Typeface getFontFamily(String name) {
        return getTypeface(name);
    }

    private static Typeface load(String name) {
        Context context = AppConstants.appContext != null ? AppConstants.appContext : AppConstants.context;
        if (context != null) {
            try {
                return Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            } catch (RuntimeException e) {
                Log.w(TAG, "font " + name + " not found", e);
            }
        }
        return "bold".equals(name) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT;
    }

    /**
     * Gives the view the app's font of the weight its layout asks for (android:textStyle).
     */
    public static void applyAttributes(TextView view, AttributeSet attrs) {
        int style = attrs == null ? Typeface.NORMAL : attrs.getAttributeIntValue(ANDROID_NS, "textStyle", Typeface.NORMAL);
        view.setTypeface(getTypeface((style & Typeface.BOLD) != 0 ? "bold" : "regular"));
    }

    public static void setFontFamily(TextView view, String name) {
        view.setTypeface(getTypeface(name));
    }

    /**
     * Colours the view's text with a "#RRGGBB" colour; an unreadable colour leaves it unchanged.
     */
    public static void setBrandColor(TextView view, String color) {
        if (color == null || color.trim().isEmpty()) {
            return;
        }
        String hex = color.trim().startsWith("#") ? color.trim() : "#" + color.trim();
        try {
            view.setTextColor(Color.parseColor(hex));
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "not a colour: " + color);
        }
    }
}
