package com.wellatia.main.v7_mvp.attendee.interest_filter;

import android.content.Context;

/**
 * Builds the interest filter dialog in order: window and content, the choice list, then the
 * search box that filters it.
 */
public class InterestFilterPresenter implements InterestFilterContract.Presenter {
    private final Context context;
    private InterestFilterContract.FilterView view;

    public InterestFilterPresenter(Context context, InterestFilterContract.FilterView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(InterestFilterContract.FilterView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void start() {
        if (view == null) return;

        view.initDialog();
        view.initRecyclerView();
        view.initSearch();
    }
}
