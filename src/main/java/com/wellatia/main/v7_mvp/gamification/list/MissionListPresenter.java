/*
 * Loads the visible missions for the current event and tells the view which of three states to
 * show. start returns early when there is no view and otherwise runs loadMissions synchronously,
 * with the whole query wrapped between showLoading and hideLoading.
 */
package com.wellatia.main.v7_mvp.gamification.list;

import android.content.Context;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMissionDao;
import com.wellatia.main.greendao.Mission;

import java.util.List;

public class MissionListPresenter implements GamificationListContract.GamificationListPresenterContract {

    private Context context;
    /**
     * Set at construction, replaced by attachView and nulled by detachView; each entry point
     * returns early while it is null.
     */
    private GamificationListContract.GamificationListViewContract view;

    public MissionListPresenter(Context context, GamificationListContract.GamificationListViewContract view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(GamificationListContract.GamificationListViewContract view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void start() {
        if (view == null) return;

        loadMissions();
    }

    public void loadMissions() {
        if (view == null) return;

        view.showLoading();

        // Missions for the current event with Hidden 0, ordered by SortOrder. The query runs on
        // the calling thread.
        List<Mission> missions = AppDatabase.daoSession.getCDMissionDao().queryBuilder()
                .where(CDMissionDao.Properties.EventId.eq(AppConstants.eventId),
                        CDMissionDao.Properties.Hidden.eq(0))
                .orderAsc(CDMissionDao.Properties.SortOrder)
                .list();

        if (missions.size() > 0) {
            // The list goes to the view before either navigation call because both read it. With
            // one mission the view opens its content directly; with three it shows the list; with
            // none it shows the empty state.
            view.setMissions(missions);

            if (missions.size() == 1) {
                view.openMissionContent();
            } else {
                view.showList();
                view.showMissionList();
            }
        } else {
            view.showEmptyState();
        }

        view.hideLoading();
    }

}
