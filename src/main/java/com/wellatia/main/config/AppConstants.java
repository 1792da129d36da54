package com.wellatia.main.config;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.wellatia.main.app.AppGlobals;
import com.wellatia.main.shared.model.V7Organisation;

import java.util.HashMap;
import java.util.Map;

/**
 * Global session state. Several names below are read by different screens for one value; the
 * setters keep each group equal, so a name is never out of step with the others of its group:
 * the api key (apiKey, API_KEY, token, authToken, accessToken), the entered event (eventId,
 * instanceId, INSTANCE_ID, currentEventId and the scope ids) and the logged-in user (currentUserId,
 * USER_ID, loginUserId, userId, ownerId, currentUser).
 */
public class AppConstants {
    public static final LogType TRANSACTION = LogType.TRANSACTION;

    public static final String DEFAULT_EMAIL = "";
    public static final String PROFILE_ENDPOINT = "/api/sp/getSessionUserProfile";
    public static final String defaultSource = "app";

    public static Context context;
    public static Context appContext;
    public static Activity currentActivity;

    // api key of the logged-in account
    public static String apiKey;
    public static String API_KEY;
    public static String token;
    public static String authToken;
    public static String accessToken;

    // the entered event instance
    public static String eventId;
    public static String instanceId;
    public static String INSTANCE_ID;
    public static String currentEventId;
    public static String currentScopeId;
    public static String CURRENT_SCOPE;

    // language of the event's content
    public static int languageId;

    // the logged-in user
    public static int currentUserId;
    public static int USER_ID;
    public static int loginUserId;
    public static int userId;
    public static int ownerId;
    // the id of the logged-in user's stored profile
    public static Integer currentProfileId;
    public static String currentUser;

    // the user's group in the event; -1 is no group
    public static int groupId = -1;
    // status of a canvas that is shown
    public static int activeStatus = 1;
    // content whose notes are listed
    public static int CONTENT_ID;

    public static String DOWNLOAD_DIR;
    public static String contentDirectory;

    public static Map<String, String> translations = new HashMap<>();

    public static boolean liveSlideActive;
    public static boolean showBackButton = true;
    public static int tabBarMode;
    public static V7Organisation redirectOrganisation;

    public static void setApiKey(String key) {
        apiKey = key;
        API_KEY = key;
        token = key;
        authToken = key;
        accessToken = key;
        AppGlobals.apiKey = key;
    }

    public static void setEventId(String id) {
        eventId = id;
        instanceId = id;
        INSTANCE_ID = id;
        currentEventId = id;
        currentScopeId = id;
        CURRENT_SCOPE = id;
        AppGlobals.instanceId = id;
    }

    public static void setLanguageId(int id) {
        languageId = id;
    }

    public static void setUserId(int id) {
        currentUserId = id;
        USER_ID = id;
        loginUserId = id;
        userId = id;
        ownerId = id;
        currentUser = id == 0 ? null : String.valueOf(id);
    }

    public static class ScreenMetrics {
        public static int maxRatingWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
