package com.wellatia.main;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.SessionUtils;

/**
 * The app's Application. Starts Firebase from the project values in the resources (push tokens),
 * opens the database, restores the stored session (the contexts the static helpers read, the
 * logged-in account and the event entered last) and applies the server chosen in the server
 * switcher.
 */
public class WellatiaApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        AppDatabase.init(this);
        SessionUtils.restoreSession(this);
        ApiEndpoints.setSelection(PrefsUtils.getString("selection"));
    }
}
