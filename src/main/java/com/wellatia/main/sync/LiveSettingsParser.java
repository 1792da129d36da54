package com.wellatia.main.sync;

import com.wellatia.main.shared.util.PrefsUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the settings of a live session as text preferences under their names (e.g.
 * "live_syncpagenum", "live_roomid", "option_live_followbtn"), where the live screen reads them
 * back.
 */
public class LiveSettingsParser {

    /**
     * settings is the JSON text of an object of name and value pairs, or of a list of objects
     * with "name" (else "settingname") and "value". A null value is stored as "". Text that is not
     * JSON stores nothing.
     */
    public void parse(String settings) {
        if (settings == null) {
            return;
        }
        String text = settings.trim();
        try {
            if (text.startsWith("{")) {
                JSONObject map = new JSONObject(text);
                Iterator<String> names = map.keys();
                while (names.hasNext()) {
                    String name = names.next();
                    save(name, map.opt(name));
                }
            } else if (text.startsWith("[")) {
                JSONArray list = new JSONArray(text);
                for (int i = 0; i < list.length(); i++) {
                    JSONObject setting = list.optJSONObject(i);
                    if (setting != null) {
                        save(setting.optString("name", setting.optString("settingname", "")), setting.opt("value"));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void save(String name, Object value) {
        if (name.isEmpty()) {
            return;
        }
        PrefsUtils.putString(name, value == null || value == JSONObject.NULL ? "" : String.valueOf(value));
    }
}
