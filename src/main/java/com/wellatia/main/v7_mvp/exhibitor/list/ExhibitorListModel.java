/*
 * Fetches exhibitor data from the service locator's exhibitor service, doing the work on the io
 * scheduler and calling the caller's Observer on the Android main thread. The three loads
 * subscribe straight away. searchItems first cancels any earlier search, then starts the new one
 * after a delay. The lifecycle and attachView methods do nothing, so no view is held here, and the
 * caller disposes of subscriptions through its own onSubscribe.
 */
package com.wellatia.main.v7_mvp.exhibitor.list;

import io.reactivex.Observer;

import android.content.Context;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.model.ExhibitorListItem;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExhibitorListModel implements ExhibitorListContract.Presenter {
    private final Context context;
    /**
     * Holds the latest search subscription, captured through doOnSubscribe, so the next search can
     * cancel it.
     */
    private Disposable searchDisposable;

    ExhibitorListModel(Context context) {
        this.context = context;
    }

    /**
     * No lifecycle work is done here, since the callers' observers own their subscriptions.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void attachView(ExhibitorListContract.View view) {

    }

    @Override
    public void loadItems(Observer<List<ExhibitorListItem>> callback) {
        ServiceLocator.getExhibitorService().getExhibitors(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadFilteredItems(List<Long> categoryIds, Observer<List<ExhibitorListItem>> callback) {
        ServiceLocator.getExhibitorService().getExhibitorsByIds(context, categoryIds)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void loadFilterOptions(Observer<List<ExhibitorCategory>> callback) {
        ServiceLocator.getExhibitorService().getExhibitorCategories(context)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(callback);
    }

    @Override
    public void searchItems(List<Long> categoryIds, String keyword, Observer<List<ExhibitorListItem>> callback) {
        // Disposing the earlier search cancels its 500 ms delay, so the query never runs. For
        // example, keys typed at 0, 200 and 400 ms cancel the first two searches, and only the
        // third starts, at about 900 ms.
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        ServiceLocator.getExhibitorService().searchExhibitors(context, keyword, categoryIds)
                .delaySubscription(500L, TimeUnit.MILLISECONDS)
                .debounce(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> searchDisposable = d)
                .subscribe(callback);
    }
}
