/*
 * Defines the two halves of the attendee list screen. The view owns every piece of screen state:
 * the full and displayed profile lists, the custom filters, the selected choices, the search
 * keyword and the sort mode. It also exposes show and hide calls. The presenter reads that state,
 * filters and sorts it, and writes the results back through the setters. Because the presenter
 * keeps no lists of its own, each search or filter pass starts from whatever the view returns at
 * that moment.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;
import com.wellatia.main.v7_mvp.attendee.AttendeeFilter;
import com.wellatia.main.v7_mvp.attendee.FieldChoice;

import java.util.List;

public interface AttendeeListContract {

    interface AttendeeListView extends BaseView<AttendeeListPresenter> {
        void hideInterestPanel();
        void showAttendeeCount();
        void hideLoading();
        void showAttendeeList();
        void showInterestPanel();
        void showLoading();
        void refreshList();
        void setSelectedFieldIds(List<Integer> selectedFieldIds);
        void showEmptyState();
        void setBusinessMatching(boolean enabled);
        void showFilterPanel();
        void setSelectedChoices(List<List<FieldChoice>> selectedChoices);
        void setAllProfiles(List<V7Profile> allProfiles);
        void hideAttendeeList();
        String getSearchKeyword();
        int getSortMode();
        void setAttendeeFilters(List<AttendeeFilter> filters);
        void setDisplayedProfiles(List<V7Profile> profiles);
        boolean isBusinessMatchingEnabled();
        void showNoResults();
        List<V7Profile> getFilteredProfiles();
        List<AttendeeFilter> getAttendeeFilters();
        List<Integer> getSelectedFieldIds();
        /**
         * Holds one inner list per custom filter, in the same order as getAttendeeFilters. An
         * empty inner list means nothing is selected in that group.
         */
        List<List<FieldChoice>> getSelectedChoices();
        List<V7Profile> getAllProfiles();
    }

    interface AttendeeListPresenter extends BasePresenter<AttendeeListView> {
        void loadData();
        void fetchProfiles();
        void applyInterestFilter();
        void applySearch();
        void clearFilters();
        void sortProfiles();
    }
}
