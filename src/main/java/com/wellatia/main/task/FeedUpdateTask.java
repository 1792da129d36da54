package com.wellatia.main.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.shared.callback.SuccessCallback;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.FeedSync;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * Replaces the entered event's stored feed with the server's copy, then tells the callback (on the
 * main thread) with the number of feed items. Nothing is reported when the update fails.
 */
public class FeedUpdateTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = "FeedUpdateTask";

    private final SuccessCallback callback;

    /**
     * The task needs no context of its own: the session and the database are the app's.
     */
    public FeedUpdateTask(Context context, SuccessCallback callback) {
        this.callback = callback;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        try {
            Response<ResponseBody> response = ServiceLocator.getApiService()
                    .fetchHomeContent(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                            PrefsUtils.getInt("languageid"), 0)
                    .blockingFirst();
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JSONArray feeds = new JSONObject(body.string()).getJSONArray("feeds");
            List<CDFeed> stored = AppDatabase.daoSession.getCDFeedDao().queryBuilder()
                    .where(CDFeedDao.Properties.EventId.eq(AppConstants.currentEventId))
                    .list();
            AppDatabase.daoSession.getCDFeedDao().deleteInTx(stored);
            new FeedSync().parse(feeds);
            return feeds.length();
        } catch (Exception e) {
            Log.w(TAG, "feed not updated", e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Integer count) {
        if (count != null && callback != null) {
            callback.success(count);
        }
    }
}
