/*
 * Requests profiles through the shared API requester and parses the JSON response on a background
 * AsyncTask. The profiles are sorted by full name before the list is delivered to the callback on
 * the main thread. Fetching and parsing are separate steps: the caller passes the response from
 * fetchProfiles into parseProfilesAsync.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.content.Context;
import android.os.AsyncTask;

import com.bluelinelabs.logansquare.LoganSquare;
import com.wellatia.main.api.ApiRequester;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.v7_mvp.base.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @class ProfileLoader
 * @purpose  async profile data loading
 **/
public class ProfileLoader {
    private Context context;
    private ProfileLoadCallback callback;
    private ApiRequester profileRepository;
    private LoadProfilesTask loadTask;

    public ProfileLoader(Context context, ProfileLoadCallback callback) {
        this.context = context;
        this.callback = callback;
        // If the locator returns null, fetchProfiles does nothing and no callback of any kind is
        // invoked.
        profileRepository = ServiceLocator.getApiRequester();
    }

    public void fetchProfiles(ApiCallback<JSONObject> callback) {
        if (profileRepository == null) return;

        profileRepository.getProfiles(context, callback);
    }

    public void parseProfilesAsync(JSONObject json) {
        // Each call starts its own task and cancels the previous one, so only the latest task
        // delivers its result.
        if (loadTask != null) {
            // cancel(false) does not interrupt a running parse. AsyncTask then calls onCancelled
            // instead of onPostExecute, which drops the older result.
            loadTask.cancel(false);
        }
        loadTask = new LoadProfilesTask(json);
        // The thread pool executor lets the task start without queueing behind other tasks on the
        // default serial executor.
        loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    private class LoadProfilesTask extends AsyncTask<Void, Void, List<V7Profile>> {
        JSONObject json;

        public LoadProfilesTask(JSONObject json) {
            this.json = json;
        }

        /**
         * A missing profiles key yields an empty list. On any exception the list is returned as it
         * stands: empty if parsing failed, or parsed but unsorted if sorting failed.
         */
        protected List<V7Profile> parseProfiles(Void... params) {

            List<V7Profile> profiles = new ArrayList<>();

            try {
                // Get base profile list
                if (json.has("profiles")) {
                    JSONArray profileArray = json.getJSONArray("profiles");
                    profiles = LoganSquare.parseList(profileArray.toString(), V7Profile.class);
                }

                // Sort the profiles
                Collections.sort(profiles, new Comparator<V7Profile>() {
                    @Override
                    public int compare(V7Profile o1, V7Profile o2) {
                        return o1.getFullName().trim().toLowerCase().compareTo(o2.getFullName().trim().toLowerCase());
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            return profiles;
        }

        @Override
        protected List<V7Profile> doInBackground(Void... params) {
            return parseProfiles(params);
        }

        protected void deliverProfiles(List<V7Profile> returnProfileList) {
            // onPostExecute runs on the main thread, so the callback can update views directly.
            super.onPostExecute(returnProfileList);
            if (callback != null) {
                callback.onProfilesLoaded(returnProfileList);
            }
        }

        @Override
        protected void onPostExecute(List<V7Profile> profileList) {
            deliverProfiles(profileList);
        }
    }
}
