/*
 * Declares how the folder list screen and its presenter talk: the view redraws from stored data
 * and stops its refresh spinner, while the presenter fetches a module's data and reads stored
 * items.
 */
package com.wellatia.main.v7_mvp.documents.folder_list;

import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

class FolderListContract {

    interface ViewContract extends BaseView<FolderListContract.PresenterContract> {

        void showProjects(boolean fromCache);

        void hideRefreshing();
    }

    interface PresenterContract extends BasePresenter<FolderListContract.ViewContract> {

        /**
         * isManualRefresh is an int flag; the fragment passes 0 for the first load and 1 for a
         * swipe refresh.
         */
        void fetchData(int isManualRefresh, int moduleId);

        List<CDProjectFolder> getProjects(int moduleId);

        List<CDProject> getFolders(int parentId);
    }
}
