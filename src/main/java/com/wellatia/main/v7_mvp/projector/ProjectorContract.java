/*
 * Pairs the projector presenter, which returns Retrofit responses as RxJava observables for
 * screens and rooms, with the view it serves; the view adds only a stop-refresh callback.
 */
package com.wellatia.main.v7_mvp.projector;

import io.reactivex.Observable;

import com.wellatia.main.v7_mvp.base.BasePresenter;

import retrofit2.Response;

import okhttp3.ResponseBody;

class ProjectorContract {
    interface ProjectorPresenter extends BasePresenter<ProjectorView> {
        Observable<Response<ResponseBody>> getScreens(String roomType);

        Observable<Response<ResponseBody>> getRooms(int screenId, String roomType);
    }

    interface ProjectorView extends com.wellatia.main.v7_mvp.base.BaseView<ProjectorPresenter> {
        void stopRefreshing();
    }
}
