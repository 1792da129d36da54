package com.wellatia.main.v7_mvp.agenda.search;

import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

/**
 * Contract between the agenda search screen and its presenter.
 */
public interface AgendaSearchContract {

    interface AgendaSearchView extends BaseView<AgendaSearchPresenter> {
        /**
         * Builds the loading dialog and the theme; every other call needs it to have run.
         */
        void setupViews();

        void updateAdapter();

        void showEmptyData();

        void showEmptyResult();

        void showResultList();

        void setResults(List<AgendaItem> results);

        void logScreen();

        /**
         * The typed text, trimmed.
         */
        String getQuery();

        List<AgendaItem> getResultsOrEmpty();
    }

    interface AgendaSearchPresenter extends BasePresenter<AgendaSearchView> {
        void search();

        void clearSearch();
    }
}
