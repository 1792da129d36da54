/*
 * Runs the live slide screen's two network requests and a local content lookup. Each fetch reads
 * the stored api key and instance id at call time, runs the call on an io thread and delivers the
 * result to the caller's observer on the main thread. The observer may therefore touch views, and
 * it owns the subscription. getContent queries the local content table by server id.
 */
package com.wellatia.main.v7_mvp.live_slides;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.PrefsUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Fetches the event settings and the live slide status; the observers run on the main thread.
 */
public class LiveSlidePresenterImpl implements LiveSlideContract.LiveSlidePresenter {

    public LiveSlidePresenterImpl() {
    }

    @Override
    public void fetchSettings(Observer<Response<ResponseBody>> observer) {
        ServiceLocator.getApiService().getSettings(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public void fetchLiveSlideStatus(Observer<Response<ResponseBody>> observer) {
        ServiceLocator.getApiService().getLiveSlideStatus(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    public ContentEntity getContent(long contentId) {
        // limit(1) lets unique() return the first match even if several rows share the id; when no
        // row matches the result is null.
        return AppDatabase.DaoHolder.getContentDao().queryBuilder()
                .where(CDContentDao.Properties.ContentId.eq(contentId))
                .limit(1).unique();
    }
}
