/*
 * Reports whether the device has an active network that is connected. It returns false whenever a
 * context, the connectivity service or an active network is missing.
 */
package com.wellatia.main.shared.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellatia.main.config.AppConstants;

/**
 * Whether the device has a network connection.
 */
public final class ConnectivityUtils {

    private ConnectivityUtils() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isConnected() {
        // Prefers the application context and falls back to AppConstants.context when that one is
        // not set yet.
        Context context = AppConstants.appContext != null ? AppConstants.appContext : AppConstants.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
