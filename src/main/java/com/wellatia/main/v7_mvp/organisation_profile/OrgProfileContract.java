/*
 * Splits the organisation page between a view that holds all page state and a presenter that
 * drives it. The state is the organisation, subscription and notification flags, current and past
 * event lists, notification count and selected tab. The presenter writes that state through the
 * setters, then calls the show and update methods to redraw.
 */
package com.wellatia.main.v7_mvp.organisation_profile;

import com.wellatia.main.shared.model.V7Event;
import com.wellatia.main.shared.model.V7Notification;
import com.wellatia.main.shared.model.V7Organisation;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public interface OrgProfileContract {

    interface OrgProfileView extends BaseView<OrgProfilePresenter> {
        /**
         * The presenter calls this first in start, before asking getOrganisation whether there is
         * anything to load.
         */
        void readArguments();

        void setOrganisation(V7Organisation organisation);

        void showOrganisation();

        void updateSubscribeButton();

        void showNoEvents();

        void showEvents();

        void showCurrentEvents();

        void showPastEvents();

        void updateNotificationIcon();

        void updateNotificationCount();

        V7Organisation getOrganisation();

        /**
         * The presenter passes whether the user is logged in here.
         */
        void setHasNotifications(boolean isSubscribed);

        void setSubscribed(boolean isSubscribed);

        void setCurrentEvents(List<V7Event> eventList);

        void setPastEvents(List<V7Event> eventList);

        void setNotificationCount(int count);

        /**
         * When true, a logged-in, unsubscribed user is subscribed as soon as the organisation
         * loads.
         */
        boolean isForceSubscribe();

        boolean isCurrentTab();

        boolean isSubscribed();

        List<V7Event> getCurrentEvents();

        List<V7Event> getPastEvents();

        List<V7Notification> getNotifications();

        int getNotificationCount();
    }

    interface OrgProfilePresenter extends BasePresenter<OrgProfileView> {
        void loadEvents();

        void updateSubscription();

        void reload();

        void onNotificationCountChanged(int count);
    }
}
