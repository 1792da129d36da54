/*
 * Passes each call straight through to the AppUtils method with the same name and arguments,
 * adding no logic of its own. Any change in behaviour belongs in AppUtils.
 */
package com.wellatia.main.shared.util;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.wellatia.main.config.LogType;

/**
 * The AppUtils helpers under the names the business-matching screens use.
 */
public final class CommonUtils {

    /**
     * Private, so this class of static forwarders is never instantiated.
     */
    private CommonUtils() {
    }

    public static void setActivityTitle(Activity activity, String title) {
        AppUtils.setActivityTitle(activity, title);
    }

    public static String localize(String text) {
        return AppUtils.localize(text);
    }

    public static int dpToPx(float dp) {
        return AppUtils.dpToPx(dp);
    }

    public static void openFragment(FragmentActivity activity, Fragment fragment) {
        AppUtils.openFragment(activity, fragment);
    }

    public static void showErrorMessage() {
        AppUtils.showErrorMessage();
    }

    public static void trackScreen(String name, LogType type) {
        AppUtils.trackScreen(name, type);
    }

    public static void showToast(String message) {
        AppUtils.showToast(message);
    }
}
