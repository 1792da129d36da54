/*
 * Supplies the projector requests as RxJava observables: each call reads the stored apikey and
 * instanceid preferences and asks the shared API for screens or rooms. It runs the request on the
 * IO scheduler and delivers the result on the Android main thread. The view lifecycle hooks do
 * nothing, so no view reference is kept.
 */
package com.wellatia.main.v7_mvp.projector;

import io.reactivex.Observable;

import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;

import retrofit2.Response;

import okhttp3.ResponseBody;

/**
 * Screens refer to Projectors in this case
 */
public class ProjectorPresenterImpl implements ProjectorContract.ProjectorPresenter {

    @Override
    public void attachView(ProjectorContract.ProjectorView view) {
    }

    @Override
    public void detachView() {

    }

    @Override
    public void onDestroy() {
    }

    // Return the Projector(screen) for a particular roomtype
    @Override
    public Observable<Response<ResponseBody>> getScreens(String roomType) {
        return ServiceLocator.getApi().getScreens(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                roomType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<Response<ResponseBody>> getRooms(int screenId, String roomType) {
        return ServiceLocator.getApi().getRooms(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                screenId,
                roomType,
                0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }
}
