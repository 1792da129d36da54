/*
 * Pairs the list screen with its presenter. The view renders stored articles and reports its
 * module id, while the presenter fetches pages from the server and reads them back from the
 * database.
 */
package com.wellatia.main.v7_mvp.infopage.list;

import com.wellatia.main.shared.model.V7Article;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class ArticlesContract {

    interface View extends BaseView<ArticlesContract.Presenter> {

        void showArticles(boolean shouldFetch);

        int getModuleId();

        void openIntroduction();
    }

    interface Presenter extends BasePresenter<ArticlesContract.View> {
        void fetchArticles(int skip);

        List<V7Article> getArticles(int moduleId);
    }
}
