/*
 * Sends the user's event settings and profile photo to the server and passes the answers back
 * through ApiCallback. updateChatStatus takes the two visibility flags from stored preferences and
 * calls updateInstanceUser, which saves all four settings to preferences only after success. Every
 * request goes through send, which runs it on the io scheduler and delivers on the main thread.
 * onResponse then decides success from the HTTP status and the body's "status" field.
 */
package com.wellatia.main.v7_mvp.profile.event_profile;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * The user's own settings in an event: chat and business-matching status, whether contact details
 * and e-mail show to others (updateInstanceUser), and the profile photo
 * (updateInstanceProfilePhoto). Each answer reaches the callback on the main thread with the
 * body's text; a body whose status is not "ok" is a failure.
 */
@SuppressLint("CheckResult")
public class EventProfileService {

    private final Context context;

    public EventProfileService(Context context) {
        this.context = context;
    }

    /**
     * Contact details and e-mail keep their stored visibility (shown unless turned off).
     */
    public void updateChatStatus(String apiKey, String eventId, int chatStatus, int bmStatus, ApiCallback<String> callback) {
        // A flag that was never stored counts as shown, so on a fresh install both flags are sent
        // as 1.
        updateInstanceUser(apiKey, eventId, chatStatus, bmStatus, isShown("showcontact") ? 1 : 0, isShown("showemail") ? 1 : 0, callback);
    }

    /**
     * Sends all four settings; on success they are stored for the next call.
     */
    public void updateInstanceUser(String apiKey, String eventId, int chatStatus, int bmStatus, int showContact, int showEmail, ApiCallback<String> callback) {
        send(ServiceLocator.getApiService().updateInstanceUser(apiKey, eventId, chatStatus, bmStatus, showContact, showEmail),
                new ApiCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        // The flags are written only after the server accepts, so a failed call
                        // leaves the old flags in place for the next updateChatStatus. Any value
                        // other than 1 is stored as false.
                        PrefsUtils.putBoolean("chatstatus", chatStatus == 1);
                        PrefsUtils.putBoolean("bmstatus", bmStatus == 1);
                        PrefsUtils.putBoolean("showcontact", showContact == 1);
                        PrefsUtils.putBoolean("showemail", showEmail == 1);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onFailure(Throwable t, String message) {
                        callback.onFailure(t, message);
                    }
                });
    }

    public void updateProfilePhoto(String apiKey, String eventId, File photo, ApiCallback<String> callback) {
        MediaType text = MediaType.parse("text/plain");
        // The file is labelled image/jpeg whatever its real format. The key and event id go as
        // text/plain parts.
        MultipartBody.Part image = MultipartBody.Part.createFormData("image", photo.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), photo));
        send(ServiceLocator.getApiService().updateInstanceProfilePhoto(
                RequestBody.create(text, apiKey), RequestBody.create(text, eventId), image), callback);
    }

    private static boolean isShown(String key) {
        return !PrefsUtils.hasPref(key) || PrefsUtils.getBoolean(key);
    }

    private void send(Observable<Response<ResponseBody>> call, ApiCallback<String> callback) {
        // If onResponse throws, for example a JSONException from a body that starts with "{" but
        // is not valid JSON, RxJava passes the error to the second consumer, so it reaches
        // onFailure.
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onResponse(response, callback),
                        throwable -> callback.onFailure(throwable, throwable.getMessage()));
    }

    private void onResponse(Response<ResponseBody> response, ApiCallback<String> callback) throws Exception {
        // An error status still has its body read, so the server's error text can be reported.
        ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
        String text = body == null ? "" : body.string();
        // A body that is not a JSON object is read as an empty object, so a successful HTTP answer
        // with plain text counts as success.
        JSONObject json = text.trim().startsWith("{") ? new JSONObject(text) : new JSONObject();
        // A missing "status" counts as "ok". For example, HTTP 200 with
        // {"status":"fail","error":"x"} fails with message "x", and HTTP 500 with body "oops"
        // fails with "oops".
        if (response.isSuccessful() && "ok".equalsIgnoreCase(json.optString("status", "ok"))) {
            callback.onSuccess(text);
        } else {
            callback.onFailure(null, json.optString("error", text));
        }
    }
}
