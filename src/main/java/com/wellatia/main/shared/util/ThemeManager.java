package com.wellatia.main.shared.util;

import android.view.View;

/**
 * The theme under the names the business-matching screens use; the colours are ThemeHelper's.
 */
public class ThemeManager extends ThemeHelper {
    public int getTextColorPrimary() {
        return getPrimaryTextColor();
    }

    public int getTextColorSecondary() {
        return getSecondaryTextColor();
    }

    public void applyContainerTheme(View... views) {
        applyBackground(views);
    }
}
