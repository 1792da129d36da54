/*
 * Defines how the mission task screen and its presenter talk: the view hands over the selected
 * mission id, the clicked position and its current task list, and takes back task lists, point
 * totals, content lists and intents to launch.
 */
package com.wellatia.main.v7_mvp.gamification.content;

import android.content.Intent;

import com.wellatia.main.greendao.CDMissionTask;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public class MissionTaskContract {

    interface View extends BaseView<Presenter> {
        void clearMissionTasks();
        void showMissionTasks(List<CDMissionTask> missionTasks);
        void showEmptyState();
        void notifyMissionTasksChanged();
        void updateTotalPoints();
        void showTotalPoints(int totalPoints);
        int getMissionId();
        /**
         * getMissionId and getPosition are read by the presenter instead of being passed in, so
         * the view must hold the selected mission and the clicked row before loadMissions or
         * openMissionTask runs.
         */
        int getPosition();
        List<CDMissionTask> getMissionTasks();
        void launchIntent(Intent intent);
        void showContents(List<ContentEntity> contents);
        void notifyContentsChanged();
    }

    interface Presenter extends BasePresenter<MissionTaskContract.View> {
        void loadMissions();
        void loadMissionContent(int missionId);
        void openMissionTask();
    }
}
