/*
 * Backs the comment screen. It reads a feed's comments from the local greenDAO store and posts or
 * deletes comments on the server through the API service using RxJava. Requests run on the io
 * scheduler and their results arrive on the Android main thread. On success the local store is
 * updated first and the view is then told to reload, so the list shows the stored data. Failures
 * of either request end in an error toast; start, stop and attachView do nothing, and the view is
 * fixed at construction.
 */
package com.wellatia.main.v7_mvp.home.comment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.FeedSync;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class HomeCommentPresenter implements HomeCommentContract.Presenter {
    private HomeCommentContract.View view;
    private Context context;

    HomeCommentPresenter(Context context, HomeCommentContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void stop() {

    }

    @Override
    public void attachView(HomeCommentContract.View commentView) {

    }

    @Override
    public void start() {

    }

    @Override
    public List<CDFeed> getComments(int feedId) {

        // Matches comments whose parentId is the feed id and whose instanceId equals the stored
        // instance id, newest first by creation time.
        return AppDatabase.session.getCDFeedDao().queryBuilder()
                .where(CDFeedDao.Properties.parentId.eq(feedId),
                        CDFeedDao.Properties.instanceId.eq(PrefsUtils.getString("instanceid")))
                .orderDesc(CDFeedDao.Properties.timestampCreated).list();
    }

    @SuppressLint("CheckResult")
    @Override
    public void postComment(String text, int feedId) {
        if (view == null) {
            return;
        }
        // The Disposable returned by subscribe is not kept, hence the CheckResult suppression
        // above.
        ServiceLocator.getApiService()
                .postComment(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        text, feedId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(this::onPostResponse, this::onPostError);

    }

    private void onPostResponse(Response<ResponseBody> apiResponse) throws Exception {

        // Retrofit returns a null body for unsuccessful responses, so that case goes to the error
        // path with the HTTP status code.
        if (apiResponse.body() != null) {
            String response = apiResponse.body().string();
            // The reply holds the created comment under "feed"; it is saved locally before
            // reloadComments so the new query includes it. An exception thrown here is passed by
            // RxJava's lambda subscriber to onPostError.
            JSONObject json = new JSONObject(response).getJSONObject("feed");
            new FeedSync().saveFeed(json);
            view.reloadComments();
            view.showMessage(R.string.userpost_comment_successful);
        } else {
            onPostError(new Exception("HTTP " + apiResponse.code()));
        }
    }

    private void onPostError(Throwable throwable) {
        throwable.printStackTrace();
        AppUtils.showErrorToast(context.getResources().getString(R.string.userpost_comment_error));
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteComment(CDFeed cdFeed, int position) {

        if (view == null) {
            return;
        }
        ServiceLocator.getApiService()
                .deleteFeed(PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        cdFeed.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(apiResponse -> onDeleteResponse(cdFeed, apiResponse), this::onDeleteError);

    }

    /**
     * Only a successful response removes the row locally; otherwise the comment stays in the store
     * and in the list.
     */
    private void onDeleteResponse(CDFeed cdFeed, Response<?> apiResponse) {
        if (!apiResponse.isSuccessful()) {
            onDeleteError(new Exception("HTTP " + apiResponse.code()));
            return;
        }
        // Deleting locally before reloadComments keeps the removed comment out of the new query
        // result.
        AppDatabase.session.getCDFeedDao().delete(cdFeed);
        view.reloadComments();
        view.showMessage(R.string.userpost_comment_delete);
        view.hideLoading();
    }

    private void onDeleteError(Throwable throwable) {
        throwable.printStackTrace();
        AppUtils.showErrorToast(context.getResources().getString(R.string.userpost_comment_error));
    }

}
