package com.wellatia.main.shared.util;

import android.app.Activity;
import android.app.AlertDialog;

import com.icrav2020.wellatia.R;

import java.util.Locale;

/**
 * A short message with a title and an icon, e.g. after a photo was shared.
 */
public class ShareHelper {

    /**
     * The icon is the drawable named like iconName in lower case (e.g. "PopIcon_Share" is
     * R.drawable.popicon_share); without one, the message shows without an icon.
     */
    public static void showPopup(Activity activity, String title, String message, String iconName) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(AppUtils.translate(activity.getString(R.string.ok)), null);
        if (iconName != null) {
            int icon = activity.getResources().getIdentifier(iconName.toLowerCase(Locale.ROOT), "drawable",
                    activity.getPackageName());
            if (icon != 0) {
                builder.setIcon(icon);
            }
        }
        builder.show();
    }
}
