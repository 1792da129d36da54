/*
 * Declares the MVP pair for the comment screen: the presenter loads, posts and deletes a feed's
 * comments, and the view reloads its list when asked.
 */
package com.wellatia.main.v7_mvp.home.comment;

import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class HomeCommentContract {

    interface Presenter extends BasePresenter<View> {

        List<CDFeed> getComments(int feedId);

        void deleteComment(CDFeed cdFeed, int position);

        void postComment(String text, int feedId);

    }

    interface View extends BaseView<Presenter> {

        void reloadComments();
    }
}
