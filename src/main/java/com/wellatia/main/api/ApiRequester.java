package com.wellatia.main.api;

import android.annotation.SuppressLint;
import android.content.Context;

import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.network.ApiClient;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Response;

/**
 * Callback-style calls for the profile screens. The session's apikey and instanceid come from the
 * prefs; the answer reaches the callback on the main thread as the body's JSON object.
 */
public class ApiRequester {

    /**
     * The chat channel between the session user and userId; type 2 is a one-to-one channel.
     */
    public void request(Context context, long userId, int type, ApiCallback<JSONObject> callback) {
        send(ApiClient.getApiService().getChatChannel(PrefsUtils.getString("apikey")
                , PrefsUtils.getString("instanceid"), userId, type), callback);
    }

    public void getProfiles(Context context, ApiCallback<JSONObject> callback) {
        send(ApiClient.getApiService().getProfiles(PrefsUtils.getString("apikey")
                , PrefsUtils.getString("instanceid")), callback);
    }

    @SuppressLint("CheckResult")
    private void send(Observable<Response<ResponseBody>> call, final ApiCallback<JSONObject> callback) {
        if (!ApiRequest.isOnline()) {
            callback.onNoConnection();
            return;
        }
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    ResponseBody body = response.isSuccessful() ? response.body() : response.errorBody();
                    String text = body == null ? "" : body.string();
                    if (response.isSuccessful()) {
                        callback.onSuccess(new JSONObject(text));
                    } else {
                        callback.onFailure(new Exception("HTTP " + response.code()), text);
                    }
                }, error -> callback.onFailure(error, String.valueOf(error.getMessage())));
    }
}
