/*
 * Defines the list screen's view and presenter pair: the presenter reads rooms under a parent id
 * from the database and loads them from the server, and the view redraws when told.
 */
package com.wellatia.main.v7_mvp.discussion.list;

import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class DiscussionListContract {

    interface View extends BaseView<Presenter> {

        void showRooms(boolean reload);
    }

    interface Presenter extends BasePresenter<View> {

        List<RoomEntity> getRooms(int parentId);

        void loadRooms(int parentId);
    }
}
