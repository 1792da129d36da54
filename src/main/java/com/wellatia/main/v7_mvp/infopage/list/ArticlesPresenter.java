/*
 * Fetches info pages from the API service on the io scheduler and handles results on the main
 * thread. Handling replaces the stored pages of the view's module with the response, then tells
 * the view to redisplay from the database. The view is set in the constructor and cleared by
 * detachView. Both callbacks check it for null, so a result arriving after detach changes nothing.
 * attachView and onDestroy do nothing.
 */
package com.wellatia.main.v7_mvp.infopage.list;

import android.annotation.SuppressLint;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.shared.model.V7Article;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArticlesPresenter implements ArticlesContract.Presenter {

    private ArticlesContract.View view;

    ArticlesPresenter(ArticlesContract.View view) {
        this.view = view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void fetchArticles(int skip) {
        // Sends the token, event, client and the view's current module id. Errors are printed
        // and the view is told to show what is stored.
        ServiceLocator.getApiService().getInfoPages(AppConstants.token, AppConstants.eventId, AppConstants.languageId, view.getModuleId(), skip)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> handleResponse(response),
                        error -> {
                            error.printStackTrace();
                            if (view != null) {
                                view.showArticles(false);
                            }
                        }

                );
    }

    /**
     * Reading the body and parsing the JSON come before the delete. A missing "infopages" array or
     * malformed JSON therefore throws before stored pages are touched, and RxJava routes that
     * exception to the error callback, which shows the stored data.
     */
    private void handleResponse(Response response) throws Exception {
        if (view != null) {
            if (response.body() != null) {
                String jsonString = ((ResponseBody) response.body()).string();
                JSONObject jsonObject = new JSONObject(jsonString);
                JSONArray result = jsonObject.getJSONArray("infopages");
                // delete Articles from database before inserting
                ServiceLocator.getArticleRepository().deleteArticles(view.getModuleId());

                InfoPageSync infoPageSync = new InfoPageSync();
                infoPageSync.sync(result);
                // shouldFetch false lets the view show the empty state or animate the skeleton
                // away, now that the server has answered.
                view.showArticles(false);
            }
        }
    }

    @Override
    public List<V7Article> getArticles(int moduleId) {
        return ServiceLocator.getArticleRepository().loadArticles(moduleId);
    }

    @Override
    public void attachView(ArticlesContract.View view) {
    }

    @Override
    public void detachView() {
        // After this call, pending responses and errors find a null view and skip all view calls.
        this.view = null;
    }

    @Override
    public void onDestroy() {
    }

}
