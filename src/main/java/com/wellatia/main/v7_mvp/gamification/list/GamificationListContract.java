/*
 * Pairs the presenter and view interfaces of the mission list screen; MissionListPresenter drives
 * the view through these calls.
 */
package com.wellatia.main.v7_mvp.gamification.list;

import com.wellatia.main.greendao.Mission;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public class GamificationListContract {

    interface GamificationListPresenterContract extends BasePresenter<GamificationListViewContract> {
        //No method
    }

    interface GamificationListViewContract extends BaseView<GamificationListPresenterContract> {
        void showEmptyState();

        void showList();

        void openMissionContent();

        void showMissionList();

        /**
         * Called before openMissionContent or showMissionList, which both read the stored list.
         */
        void setMissions(List<Mission> missions);

        void onCountChanged(int totalCount);
    }

}
