package com.wellatia.main;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.shared.util.PrefsUtils;

/**
 * The app's Application. Sets the contexts the static helpers read, opens the database, applies
 * the saved server choice and the saved login, and keeps AppConstants.currentActivity current.
 */
public class WellatiaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppConstants.appContext = this;
        AppConstants.context = this;

        AppDatabase.init(this);

        ApiEndpoints.setSelection(PrefsUtils.getString("selection"));

        // A login survives a restart: the account key, and the event entered last.
        AppConstants.setApiKey(PrefsUtils.getString("apikey"));
        AppConstants.setUserId(PrefsUtils.getInt("userid"));
        AppConstants.setLanguageId(PrefsUtils.getInt("languageid"));
        if (!PrefsUtils.getString("instanceid").isEmpty()) {
            AppConstants.setEventId(PrefsUtils.getString("instanceid"));
        }

        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                AppConstants.currentActivity = activity;
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                AppConstants.currentActivity = activity;
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // The last activity stays set: the network code posts its toasts through it.
            }
        });
    }
}
