/*
 * Defines the contract for the personnel list screen. The view offers hooks that rebuild the
 * category bar, the personnel list and the screen setup. The presenter offers a network fetch for
 * a module plus local lookups by module and by category, which the view reads when it renders.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

/**
 * Contract between the personnel list view and its presenter.
 */

class PersonnelListContract {

    interface PersonnelListView extends BaseView<PersonnelListPresenter> {

        void setupRecyclerViews();

        void loadCategories(boolean isManualRefresh);

        void loadPersonnel(boolean isManualRefresh);

    }

    interface PersonnelListPresenter extends BasePresenter<PersonnelListView> {

        /**
         * refreshType goes to the API unchanged; the fragment passes 0 on its first load and 1 on
         * pull-to-refresh.
         */
        void fetchPersonnel(int refreshType, int moduleId);

        List<CDPersonnelCategory> getCategories(int moduleId);

        List<Personnel> getPersonnelsByCategory(int moduleId, int categoryId);

        List<Personnel> getPersonnelsByModule(int moduleId);
    }
}
