/*
 * Declares the interfaces through which the comment screen's presenter and fragment talk to each
 * other. The presenter loads, posts, deletes and marks comments and supplies room and user data.
 * The view reloads the list and stops the refresh spinner.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class CanvasCommentContract {

    interface Presenter extends BasePresenter<View> {
        void deleteComment(MeetingRecord comment);

        void postComment(String comment, int roomId, int canvasId);

        List<MeetingRecord> getComments(int roomId, int canvasId);

        RoomEntity getRoom(int roomId);

        User getCurrentUser();

        void markCommentViewed(MeetingRecord comment);
    }

    interface View extends BaseView<Presenter> {
        void reloadComments(boolean reload);

        void stopRefreshing();
    }
}
