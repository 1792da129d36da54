package com.wellatia.main.v7_mvp.exhibitor.list;

import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.shared.model.ExhibitorListItem;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import io.reactivex.Observer;

import java.util.List;

/**
 * Contract between the exhibitor list and the presenter that loads its rows. Results go to the
 * observer of each call.
 */
public interface ExhibitorListContract {

    interface Presenter extends BasePresenter<View> {
        void loadItems(Observer<List<ExhibitorListItem>> callback);

        void loadFilteredItems(List<Long> categoryIds, Observer<List<ExhibitorListItem>> callback);

        void loadFilterOptions(Observer<List<ExhibitorCategory>> callback);

        void searchItems(List<Long> categoryIds, String keyword, Observer<List<ExhibitorListItem>> callback);
    }

    /**
     * The toolbar's filter icon reaches the list as a right action and opens the filter.
     */
    interface View extends BaseView<Presenter>, SmNavigationActivity.RightActionListener {
        void openFilter();

        String getScreenName();

        @Override
        default void onRightActionClicked() {
            openFilter();
        }
    }
}
