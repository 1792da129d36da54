package com.wellatia.main.core;

import com.wellatia.main.shared.util.ThemeManager;

/**
 * Access to the theme for the screens that use ThemeManager.
 */
public class AppManagers {
    private static ThemeManager themeManager;

    public static synchronized ThemeManager getThemeManager() {
        if (themeManager == null) {
            themeManager = new ThemeManager();
        }
        return themeManager;
    }
}
