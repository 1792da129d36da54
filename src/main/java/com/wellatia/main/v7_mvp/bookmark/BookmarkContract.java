/*
 * Declares the view and presenter roles shared by both bookmark fragments and BookmarkPresenter:
 * loadBookmarks starts the data work, and the presenter answers through showBookmarks.
 */
package com.wellatia.main.v7_mvp.bookmark;

import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class BookmarkContract {

    interface View extends BaseView<Presenter> {

        void showBookmarks();
        void onItemSelected(int position);
        void onItemDeleted();
        void onItemMoved();
        void onItemChanged();
    }

    interface Presenter extends BasePresenter<View> {

        void loadBookmarks();

        List<CDModule> getBookmarkModules();
    }

}
