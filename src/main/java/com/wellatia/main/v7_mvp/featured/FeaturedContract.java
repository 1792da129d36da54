/*
 * Declares the two halves of the landing page. The view reads its arguments, builds its lists and
 * holds the paging state: offset, end reached, pending scroll and loading. The presenter is called
 * by the view to refresh or to page. It drives the view through these setters and reads back the
 * offset, the past events and the screen width between pages.
 */
package com.wellatia.main.v7_mvp.featured;

import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.shared.model.V7ProfileItem;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public interface FeaturedContract {

    interface View extends BaseView<Presenter> {
        void readArguments();

        /**
         * When true, a first load that finds exactly one featured or upcoming event opens that
         * event directly.
         */
        boolean isJumpToEvent();

        void initAnalytics();

        void setBadgeCount(int count);

        void setupViews();

        void setupAdapters();

        void reloadData();

        void onQueryChanged(String query);

        void onDataLoaded();

        void onPageLoadStarted();

        void onPageLoadFinished();

        void updateNotificationCount();

        void showEvents(List<V7Event> events);

        void showSignUpDialog();

        void openEventDetails(V7Event event);

        void setProfile(V7ProfileItem profileItem);

        void setOrganisations(List<V7Organisation> organisations);

        void setFeaturedEvents(List<V7Event> events);

        void setUpcomingEvents(List<V7Event> events);

        void setPastEvents(List<V7Event> events);

        void setSelectedIndex(int index);

        void setNotificationCount(int notificationCount);

        void setEndReached(boolean endReached);

        void setLoading(boolean loading);

        void setPageOffset(int pageOffset);

        void setScrollPending(boolean scrollPending);

        List<V7Event> getPastEvents();

        int getScreenWidth();

        int getPageOffset();

        int getEventCount();
    }

    interface Presenter extends BasePresenter<View> {
        /**
         * Fetches the next page of past events from the offset the view currently holds.
         */
        void loadMore();

        /**
         * Reloads the landing data, the profile and the notification count together.
         */
        void refreshAll();

        void refreshProfile();

        void refreshNotificationCount();

        void refreshOrganisations();
    }
}
