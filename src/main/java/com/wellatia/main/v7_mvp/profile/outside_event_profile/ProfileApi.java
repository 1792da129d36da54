package com.wellatia.main.v7_mvp.profile.outside_event_profile;

import android.content.Context;

import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account calls of the profile screen outside an event.
 */
public class ProfileApi {

    static final String UPDATE_PASSWORD = "/api/mp/updatePassword";

    public ProfileApi(Context context) {
    }

    /**
     * Changes the account's password. The server's refusal reaches onError with its message; a
     * call that got no usable answer reaches onFailure(), a missing network onNoConnection().
     */
    public void updatePassword(String apiKey, String currentPassword, String newPassword, final ApiCallback<JSONObject> callback) {
        if (!ApiRequest.isOnline()) {
            callback.onNoConnection();
            return;
        }
        try {
            ApiRequest.getInstance()
                    .setUrl(UPDATE_PASSWORD)
                    .post()
                    .addParam("apikey", apiKey)
                    .addParam("currentpassword", currentPassword)
                    .addParam("newpassword", newPassword)
                    .onSuccess(response -> {
                        JSONObject body = response instanceof JSONObject ? (JSONObject) response : new JSONObject();
                        if ("error".equalsIgnoreCase(body.optString("status")) || body.has("error")) {
                            refuse(callback, body.optString("error"));
                        } else {
                            callback.onSuccess(body);
                        }
                    })
                    .onError((error, message) -> refuse(callback, errorText(message)))
                    .execute();
        } catch (JSONException e) {
            callback.onError(e, e.getMessage());
        }
    }

    private static void refuse(ApiCallback<JSONObject> callback, String message) {
        if (message == null || message.isEmpty()) {
            callback.onFailure();
        } else {
            callback.onError(new Exception(message), message);
        }
    }

    /**
     * The "error" text of a JSON error body; nothing for a network failure or a bare status.
     */
    private static String errorText(String body) {
        if (body == null || !body.trim().startsWith("{")) {
            return "";
        }
        try {
            return new JSONObject(body).optString("error");
        } catch (JSONException e) {
            return "";
        }
    }
}
