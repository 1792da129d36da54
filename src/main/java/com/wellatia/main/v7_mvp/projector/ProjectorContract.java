package com.wellatia.main.v7_mvp.projector;

import a.b.e_2;

import com.wellatia.main.v7_mvp.base.BasePresenter;

import f.k;

import okhttp3.ResponseBody;

/**
 * Both presenter calls return the raw ResponseBody, and the view parses the JSON itself.
 */
class ProjectorContract {
    interface ProjectorPresenter extends BasePresenter<ProjectorView> {
        e_2<k<ResponseBody>> getScreens(String roomType);

        e_2<k<ResponseBody>> getRooms(int screenId, String roomType);
    }

    interface ProjectorView extends com.wellatia.main.v7_mvp.base.BaseView<ProjectorPresenter> {

    }
}
