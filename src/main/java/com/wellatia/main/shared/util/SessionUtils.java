package com.wellatia.main.shared.util;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;

import com.wellatia.main.app.AppGlobals;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.event.EventManager;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.LoginEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.File;

/**
 * The session: the logged-in account ("apikey", "userid") and the entered event ("instanceid",
 * "languageid", "groupid" and the event's settings), kept by PrefsUtils and mirrored in
 * AppConstants. Leaving the event forgets the event; logging out also forgets the account.
 */
public class SessionUtils {
    private static final String[] ACCOUNT_KEYS = {"apikey", "userid", "user_email", "user_password", "qrcode",
            "chatstatus", "bmstatus"};
    private static final String[] EVENT_KEYS = {"instanceid", "languageid", "groupid", EventManager.SETTINGS_KEY};

    private static Application tracked;

    /**
     * Called once the app starts (and after a login has stored "apikey" and "userid"): sets the
     * app's contexts and folders, follows which screen is in front and loads the stored session
     * into AppConstants.
     */
    public static void restoreSession(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        AppConstants.appContext = app;
        AppConstants.context = app;
        AppGlobals.context = app;
        File downloads = app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        AppConstants.DOWNLOAD_DIR = (downloads != null ? downloads : new File(app.getFilesDir(), "downloads")).getAbsolutePath();
        AppConstants.contentDirectory = new File(app.getFilesDir(), "content").getAbsolutePath();
        if (app instanceof Application && tracked != app) {
            tracked = (Application) app;
            tracked.registerActivityLifecycleCallbacks(new ScreenTracker());
        }
        loadSession();
    }

    private static void loadSession() {
        AppConstants.setApiKey(emptyToNull(PrefsUtils.getString("apikey")));
        AppConstants.setUserId(PrefsUtils.getInt("userid"));
        // "" outside an event: the screens' queries bind it as a value, and null cannot be bound.
        AppConstants.setEventId(PrefsUtils.getString("instanceid"));
        AppConstants.setLanguageId(PrefsUtils.getInt("languageid"));
        AppConstants.groupId = PrefsUtils.hasPref("groupid") ? PrefsUtils.getInt("groupid") : -1;
        User user = AppConstants.currentUserId == 0 ? null : UserUtils.getUserById(AppConstants.currentUserId);
        AppConstants.currentProfileId = user == null ? null : user.getProfileId();
    }

    private static String emptyToNull(String value) {
        return TextUtils.isEmpty(value) ? null : value;
    }

    /**
     * Makes instanceId the entered event and loads its values into AppConstants. When it is another
     * event than the stored one, the stored event's values (settings, language, group) are
     * forgotten unless keepEventValues is set.
     */
    public static void refreshSession(Activity activity, String instanceId, boolean keepEventValues) {
        if (TextUtils.isEmpty(instanceId)) {
            return;
        }
        if (!instanceId.equals(PrefsUtils.getString("instanceid"))) {
            if (!keepEventValues) {
                forgetEvent();
            }
            PrefsUtils.putString("instanceid", instanceId);
        }
        loadSession();
    }

    /**
     * Reloads the entered event: its settings and menu are fetched again and the screen is opened
     * again with them.
     */
    public static void restartSession(final Activity activity) {
        refreshSession(activity, PrefsUtils.getString("instanceid"), true);
        EventManager.getInstance(activity).refresh();
        if (activity != null && !activity.isFinishing()) {
            activity.runOnUiThread(activity::recreate);
        }
    }

    /**
     * Forgets the entered event (when eventId is it, or null) and its settings; unless keepScreen
     * is set, the landing screen opens in place of the app's screens.
     */
    public static void leaveEvent(Activity activity, String eventId, boolean keepScreen) {
        if (eventId != null && !eventId.equals(PrefsUtils.getString("instanceid"))) {
            return;
        }
        forgetEvent();
        AppConstants.liveSlideActive = false;
        AppConstants.tabBarMode = 0;
        AppConstants.redirectOrganisation = null;
        loadSession();
        if (!keepScreen) {
            openLanding(activity);
        }
    }

    private static void forgetEvent() {
        String settings = PrefsUtils.getString(EventManager.SETTINGS_KEY);
        if (!settings.isEmpty()) {
            PrefsUtils.remove(settings.split(","));
        }
        PrefsUtils.remove(EVENT_KEYS);
    }

    /**
     * Logs out: the event and the account are forgotten and the landing screen opens, logged out.
     */
    public static void logout(Activity activity) {
        leaveEvent(activity, null, true);
        PrefsUtils.remove(ACCOUNT_KEYS);
        loadSession();
        EventBus.getDefault().post(new LoginEvent(false));
        openLanding(activity);
    }

    /**
     * The server no longer accepts the session (HTTP 401): the user is logged out.
     */
    public static void clearSession(Context context, final Activity activity) {
        if (activity != null) {
            activity.runOnUiThread(() -> logout(activity));
        } else {
            leaveEvent(null, null, true);
            PrefsUtils.remove(ACCOUNT_KEYS);
            loadSession();
            EventBus.getDefault().post(new LoginEvent(false));
            openLanding(context);
        }
    }

    /**
     * The app's launcher screen, on a fresh task.
     */
    private static void openLanding(Context context) {
        Context from = context != null ? context : AppConstants.appContext;
        if (from == null) {
            return;
        }
        Intent intent = from.getPackageManager().getLaunchIntentForPackage(from.getPackageName());
        if (intent == null) {
            return;
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Keeps AppConstants.currentActivity on the screen in front.
     */
    private static class ScreenTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityResumed(Activity activity) {
            AppConstants.currentActivity = activity;
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            if (AppConstants.currentActivity == activity) {
                AppConstants.currentActivity = null;
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Set before the screen's views are built: a recreated screen is built before any resume.
            AppConstants.currentActivity = activity;
        }

        @Override
        public void onActivityStarted(Activity activity) {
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
    }
}
