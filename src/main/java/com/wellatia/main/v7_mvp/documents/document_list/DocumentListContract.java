/*
 * Defines the roles of the document list: the presenter loads a folder's projects from the server
 * and reads cached ones, and the view renders them or reacts to errors and password requests.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class DocumentListContract {
    interface Presenter extends BasePresenter<View> {
        void loadProjects(int syncMode, int parentId, String password);

        List<CDProject> getProjects(int parentId);
    }

    interface View extends BaseView<Presenter> {
        void showProjects(boolean isSynchronizing);
        void hideRefreshing();
        void showErrorDialog();
        void requestPassword();
    }
}
