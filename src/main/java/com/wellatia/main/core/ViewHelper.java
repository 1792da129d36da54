package com.wellatia.main.core;

import android.view.View;

import com.wellatia.main.shared.util.ThemeHelper;

/**
 * Gives a screen's root view the event's page colour.
 */
public class ViewHelper {

    public void apply(View root) {
        if (root != null) {
            root.setBackgroundColor(ThemeHelper.getInstance().getBackgroundColor());
        }
    }
}
