/*
 * Declares the view and presenter interfaces for the meeting history screen: the presenter owns
 * and loads the meeting list, and the view redraws that list and its badges when asked.
 */
package com.wellatia.main.v7_mvp.business_matching.history;

import com.wellatia.main.shared.model.V7BmMeeting;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

/**
 * Meeting History view and presenter contract, refer to MVP pattern.
 */
public class BmHistoryContract {
    interface BmHistoryView extends BaseView<BmHistoryPresenter> {
        void showMeetings();

        void showBadgeCount(int count, boolean isInterest);
    }

    interface BmHistoryPresenter extends BasePresenter<BmHistoryView> {
        /**
         * The view reads this list each time it redraws.
         */
        List<V7BmMeeting> getMeetings();

        void loadMeetings();

        void setMatchingEnabled(boolean isEnabled);
    }
}
