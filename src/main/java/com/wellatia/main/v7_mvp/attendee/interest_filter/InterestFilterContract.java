package com.wellatia.main.v7_mvp.attendee.interest_filter;

import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

/**
 * Contract between the interest filter dialog and its presenter.
 */
public interface InterestFilterContract {

    interface FilterView extends BaseView<Presenter> {
        /**
         * Sets the dialog's window and content; the other two need it to have run.
         */
        void initDialog();

        void initRecyclerView();

        void initSearch();
    }

    interface Presenter extends BasePresenter<FilterView> {
    }
}
