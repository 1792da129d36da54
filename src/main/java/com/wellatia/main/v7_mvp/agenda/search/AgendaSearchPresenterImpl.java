/*
 * Runs agenda searches off the main thread and guards each result with a sequence number. search
 * and clearSearch both bump searchCount. A result or error is applied only if its captured number
 * still equals the counter, so results of superseded or cleared searches are discarded. Example:
 * "yo" takes number 1 and "yoga" takes 2; if "yo" finishes last, its 1 no longer matches 2 and it
 * is ignored.
 */
package com.wellatia.main.v7_mvp.agenda.search;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.model.AgendaItem;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the stored agenda of the entered event. Only the latest query's result is shown, so
 * a slow earlier search can't overwrite a newer one.
 */
@SuppressLint("CheckResult")
public class AgendaSearchPresenterImpl implements AgendaSearchContract.AgendaSearchPresenter {
    private final Context context;
    private AgendaSearchContract.AgendaSearchView view;
    /**
     * Number of the latest search or clear; it is only compared for equality.
     */
    private int searchCount;

    public AgendaSearchPresenterImpl(Context context, AgendaSearchContract.AgendaSearchView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(AgendaSearchContract.AgendaSearchView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    /**
     * setupViews runs first, since the loading dialog and theme are made there.
     */
    @Override
    public void start() {
        if (view == null) return;

        view.setupViews();
        view.logScreen();
        // Starts with an empty list so the adapter has data before any query.
        view.setResults(new ArrayList<>());
        view.updateAdapter();
        view.showEmptyData();
    }

    @Override
    public void search() {
        if (view == null) return;

        final String query = view.getQuery();
        // An empty trimmed query behaves like a clear, which also discards any running search.
        if (query.isEmpty()) {
            clearSearch();
            return;
        }

        final int count = ++searchCount;
        view.showLoading();
        // The store is queried on the IO scheduler; results and errors come back on the main
        // thread.
        Observable.fromCallable(() -> ServiceLocator.getBookmarkStore().searchAgenda(query))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(results -> showResults(count, results), throwable -> onSearchFailed(count, throwable));
    }

    @Override
    public void clearSearch() {
        if (view == null) return;

        // A search still running is dropped when its result arrives.
        searchCount++;
        view.hideLoading();
        view.setResults(new ArrayList<>());
        view.updateAdapter();
        view.showEmptyData();
    }

    private void showResults(int count, List<AgendaItem> results) {
        if (view == null || count != searchCount) return;

        view.hideLoading();
        view.setResults(results);
        view.updateAdapter();
        if (results.isEmpty()) {
            view.showEmptyResult();
        } else {
            view.showResultList();
        }
    }

    private void onSearchFailed(int count, Throwable throwable) {
        // Stale failures are still logged; only their effect on the screen is dropped.
        throwable.printStackTrace();
        if (view == null || count != searchCount) return;

        view.hideLoading();
        view.showMessage(R.string.error_message_rest);
    }
}
