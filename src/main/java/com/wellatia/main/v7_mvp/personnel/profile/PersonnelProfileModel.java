/*
 * Asks the ApiRequester obtained once from ServiceLocator for a chat channel by id, and hands the
 * result to the caller's callback.
 */
package com.wellatia.main.v7_mvp.personnel.profile;

import android.content.Context;

import com.wellatia.main.api.ApiRequester;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import org.json.JSONObject;

public class PersonnelProfileModel {
    private ApiRequester requester;
    private Context context;

    public PersonnelProfileModel(Context context) {
        this.context = context;
        this.requester = ServiceLocator.getApiRequester();
    }

    public void fetchChatChannel(Context context, long id, ApiCallback<JSONObject> callback) {
        // With no requester the call is dropped, and callback never runs.
        if (requester != null)
            requester.request(context, id, 2,callback);
    }
}
