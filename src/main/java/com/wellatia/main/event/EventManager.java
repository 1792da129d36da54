/*
 * Loads the entered event's settings and menu in two background requests and stores what comes
 * back. refresh sends getSettings and getMenu with the stored api key and instance id. Each answer
 * goes through json; saveSettings then writes every setting as a string through save and lists the
 * saved names under SETTINGS_KEY, while saveMenu passes the module and icon arrays to their sync
 * classes. The two requests share no state and may finish in either order.
 */
package com.wellatia.main.event;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.util.Log;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.ModuleIconSync;
import com.wellatia.main.sync.ModuleSync;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Reloads the entered event's settings and menu from the server. The settings are kept by
 * PrefsUtils under their names (the colours, options and texts the screens read); the names
 * stored are listed under SETTINGS_KEY, so leaving the event can remove them.
 * <p>
 * The settings answer is {"settings": {name: value, ...}} or {"settings": [{"name": .., "value":
 * ..}, ...]}; the menu answer is {"modules": [...], "moduleicons": [...]}.
 */
public class EventManager {
    /**
     * Holds the saved setting names joined by commas, for example "primary_color,show_map", which
     * is why save refuses any name containing a comma.
     */
    public static final String SETTINGS_KEY = "event_settings";
    private static final String TAG = "EventManager";
    private static EventManager instance;

    /**
     * One manager serves every screen; the answers are stored whatever screen is in front.
     */
    public static synchronized EventManager getInstance(Activity activity) {
        // Created on the first call; the method is synchronized so concurrent first calls still
        // share one manager.
        if (instance == null) {
            instance = new EventManager();
        }
        return instance;
    }

    @SuppressLint("CheckResult")
    public void refresh() {
        final String apiKey = PrefsUtils.getString("apikey");
        final String instanceId = PrefsUtils.getString("instanceid");
        // An empty instance id ends the refresh before either request is sent.
        if (instanceId.isEmpty()) {
            return;
        }
        // No observeOn follows, so saveSettings and saveMenu run on the io thread; a failed
        // request is only logged and the values stored earlier stay.
        ServiceLocator.getApiService().getSettings(apiKey, instanceId)
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveSettings, error -> Log.w(TAG, "settings not loaded", error));
        ServiceLocator.getApiService().getMenu(apiKey, instanceId, 0)
                .subscribeOn(Schedulers.io())
                .subscribe(this::saveMenu, error -> Log.w(TAG, "menu not loaded", error));
    }

    private static JSONObject json(Response<ResponseBody> response) throws Exception {
        ResponseBody body = response.body();
        // An error status or an empty body yields null, which both callers treat as nothing to
        // store; a body that is not a JSON object throws instead.
        if (!response.isSuccessful() || body == null) {
            return null;
        }
        return new JSONObject(body.string());
    }

    private void saveSettings(Response<ResponseBody> response) throws Exception {
        JSONObject json = json(response);
        if (json == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        Object settings = json.opt("settings");
        if (settings instanceof JSONObject) {
            JSONObject map = (JSONObject) settings;
            Iterator<String> keys = map.keys();
            while (keys.hasNext()) {
                String name = keys.next();
                save(names, name, map.opt(name));
            }
        } else if (settings instanceof JSONArray) {
            JSONArray list = (JSONArray) settings;
            for (int i = 0; i < list.length(); i++) {
                // An entry that is not an object throws here, after the earlier entries were
                // stored but before SETTINGS_KEY is rewritten.
                JSONObject setting = list.getJSONObject(i);
                // Falls back to "settingname" only when "name" is absent; with neither the name is
                // empty and save skips it.
                String name = setting.optString("name", setting.optString("settingname"));
                save(names, name, setting.opt("value"));
            }
        }
        // The list is replaced, not merged: when "settings" is missing it becomes empty, and names
        // from an earlier refresh that are not in this answer drop out of it while their values
        // stay stored.
        PrefsUtils.putString(SETTINGS_KEY, android.text.TextUtils.join(",", names));
        Log.i(TAG, names.size() + " settings of event " + PrefsUtils.getString("instanceid"));
    }

    private static void save(List<String> names, String name, Object value) {
        if (name == null || name.isEmpty() || name.contains(",")) {
            return;
        }
        // JSON null or a missing value is stored as an empty string, other values as their text,
        // so 12 becomes "12"; a name repeated in the array form overwrites its value and is listed
        // twice.
        PrefsUtils.putString(name, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
        names.add(name);
    }

    private void saveMenu(Response<ResponseBody> response) throws Exception {
        JSONObject json = json(response);
        if (json == null) {
            return;
        }
        JSONArray modules = json.optJSONArray("modules");
        if (modules != null) {
            new ModuleSync().sync(modules);
        }
        // Icons are synced after the modules, each array only when it is present as an array.
        JSONArray icons = json.optJSONArray("moduleicons");
        if (icons != null) {
            new ModuleIconSync().sync(icons);
        }
    }
}
