/*
 * Loads the tasks of one mission and the content attached to it, and opens the task the user taps.
 * Network calls run on the io scheduler and their results are handled on the main thread. There
 * the JSON is stored through the sync classes and then read back with database queries before it
 * reaches the view. Every callback checks that a view is still attached before using it, since
 * detachView can clear the view while a request is running.
 */
package com.wellatia.main.v7_mvp.gamification.content;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDContentDao;
import com.wellatia.main.greendao.CDMissionTask;
import com.wellatia.main.greendao.CDMissionTaskDao;
import com.wellatia.main.greendao.CDMissionTaskItem;
import com.wellatia.main.greendao.CDMissionTaskItemDao;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.ContentParser;
import com.wellatia.main.sync.ExhibitorParser;
import com.wellatia.main.sync.FloorPlanParser;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.sync.MissionTaskItemsSync;
import com.wellatia.main.sync.MissionTaskSync;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.SurveyParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class MissionTaskPresenterImpl implements MissionTaskContract.Presenter {

    Context context;
    private MissionTaskContract.View view;

    MissionTaskPresenterImpl(Context context, MissionTaskContract.View view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(MissionTaskContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void onDestroy() {

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMissionContent(int missionId) {
        // Credentials and language come from stored preferences here, while loadMissions takes its
        // key and instance from AppConstants.
        final String apiKey = PrefsUtils.getString("apikey");
        final String instanceId = PrefsUtils.getString("instanceid");
        final int languageId = PrefsUtils.getInt("languageid");

        // The returned subscription is not kept. If the view goes away, the callbacks rely on
        // their null view checks rather than on disposal.
        ServiceLocator.getApiService().fetchContents(apiKey, instanceId, languageId, "mission", missionId, 0, "")
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(response -> handleMissionContentResponse(missionId, response),
                e -> handleContentError(e));
    }

    /**
     * All eleven arrays are required. If any key is missing, getJSONArray throws before any sync
     * has run, and the exception goes to the error callback.
     */
    private void handleMissionContentResponse(int missionId, final Response response) throws Exception {
        if (this.view == null) return;
        if (response.body() != null) {
            JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
            JSONArray scheduleArray = json.getJSONArray("schedules");
            JSONArray infoArray = json.getJSONArray("infopages");
            JSONArray personnels = json.getJSONArray("personnels");
            JSONArray rooms = json.getJSONArray("rooms");
            JSONArray surveys = json.getJSONArray("surveys");
            JSONArray quizzes = json.getJSONArray("quizzes");
            JSONArray projects = json.getJSONArray("projects");
            JSONArray projectfolders = json.getJSONArray("projectfolders");
            JSONArray exhibitors = json.getJSONArray("exhibitors");
            JSONArray floorplans = json.getJSONArray("floorplans");
            JSONArray contentsArray = json.getJSONArray("contents");

            // Related entities are stored first. The mission is then marked synced with the value
            // 5, the same parent type that loadCachedContents filters on. The contents array is
            // stored last, so the read back below finds the new rows.
            new InfoPageSync().sync(infoArray);
            new ScheduleParser().sync(scheduleArray);
            new PersonnelParser().sync(personnels);
            new RoomJsonParser().sync(rooms);
            new SurveyParser().sync(surveys);
            new QuizJsonImporter().sync(quizzes);
            new ProjectSync().sync(projects);
            new ProjectFolderParser().sync(projectfolders);
            new ExhibitorParser().sync(exhibitors);
            new FloorPlanParser().sync(floorplans);
            ServiceLocator.getSyncService().markSynced(missionId, 5);
            new ContentParser().sync(contentsArray);
            this.loadCachedContents();
        }
    }

    private void handleContentError(Throwable e) {
        e.printStackTrace();
        if (this.view == null) return;
        this.view.showError(R.string.error_message_rest);
        this.view.hideLoading();
    }

    /**
     * Reads the mission's content from the database, not from the response. It filters by the
     * view's mission id, parent type 5, status 0 and the AppConstants instance id, and sorts by
     * SortOrder. An empty result leaves the view's content untouched, but loading is still hidden.
     */
    public void loadCachedContents(){
        if (this.view == null) return;
        this.view.showLoading();
        final List<ContentEntity> stickyContents = AppDatabase.daoHolder.getContentDao().queryBuilder()
                .where(CDContentDao.Properties.ParentId.eq(view.getMissionId()))
                .where(CDContentDao.Properties.ParentType.eq(5))
                .where(CDContentDao.Properties.Status.eq(0))
                .where(CDContentDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .orderAsc(CDContentDao.Properties.SortOrder).list();

        if (stickyContents.size() > 0) {
            this.view.showContents(stickyContents);
            this.view.notifyContentsChanged();
        }
        this.view.hideLoading();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadMissions() {
        if (this.view == null) return;
        this.view.showLoading();
        ServiceLocator.getApiService().fetchMissionTasks(AppConstants.apiKey, AppConstants.instanceId, this.view.getMissionId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleMissionTasksResponse(response),
                            e -> handleMissionTasksError(e));

    }

    /**
     * The body is read once as a top-level JSON array of missions. All cached mission task items
     * are deleted first. Then each mission's missiontaskitem array is stored, then the missions
     * themselves. This happens even if the view has detached in the meantime.
     */
    private void handleMissionTasksResponse(final Response response) throws Exception {
        if (response.body() == null) {
            if (this.view != null) this.view.hideLoading();
            return;
        }

        final JSONArray missionArray = new JSONArray(((ResponseBody) response.body()).string());
        AppDatabase.daoHolder.getMissionTaskItemDao().deleteAll();
        for (int i = 0; i < missionArray.length(); i++) {
            JSONObject missionJson = missionArray.getJSONObject(i);
            JSONArray missionItemArray = missionJson.getJSONArray("missiontaskitem");
            new MissionTaskItemsSync().sync(missionItemArray);
        }
        new MissionTaskSync().sync(missionArray);
        if (this.view == null) return;
        // Points are summed over the tasks of the view's mission, and tasks with no points are
        // skipped. For example, tasks worth 10, null and 5 give 15.
        int totalPoints = 0;
        final List<CDMissionTask> missionTasks = AppDatabase.daoHolder.getMissionTaskDao().queryBuilder()
                .where(CDMissionTaskDao.Properties.MissionId.eq(this.view.getMissionId()))
                .orderAsc(CDMissionTaskDao.Properties.SortOrder).list();
        for (CDMissionTask missionTask : missionTasks) {
            if (missionTask.getPoints() != null) {
                totalPoints = totalPoints + missionTask.getPoints();
            }
        }

        // A non-empty list replaces the view's tasks and pushes the total. An empty list only
        // shows the empty state and does not call clearMissionTasks.
        if (missionTasks.size() > 0) {
            this.view.clearMissionTasks();
            this.view.showMissionTasks(missionTasks);
            this.view.notifyMissionTasksChanged();
            this.view.showTotalPoints(totalPoints);
            this.view.updateTotalPoints();
        } else this.view.showEmptyState();
        this.view.hideLoading();
    }

    /**
     * A failure here only hides loading. Unlike a content error, no message is shown.
     */
    private void handleMissionTasksError(Throwable e) {
        e.printStackTrace();
        if (this.view == null) return;
        this.view.hideLoading();
    }

    @Override
    public void openMissionTask() {

        if (this.view == null) return;

        // The clicked task is taken from the view's own list at the view's current position. Its
        // items are looked up by task id in the database.
        final CDMissionTask clickedTask = this.view.getMissionTasks().get(this.view.getPosition());
        final List<CDMissionTaskItem> taskItems = AppDatabase.daoHolder.getMissionTaskItemDao().queryBuilder()
                .where(CDMissionTaskItemDao.Properties.MissionTaskId.eq(clickedTask.getId())).list();
        boolean isRequired = clickedTask.getRequired() == 1;

        // Poll, word cloud and profile photo tasks open their module with id -1, whatever items
        // they have. For other types, an optional task with exactly one item opens that item
        // directly. A required task (getRequired equal to 1) opens its module with id 0. An
        // optional task with zero or several items opens nothing.
        switch(clickedTask.getType()) {
            case "poll":
            case "wordcloud":
            case "profilephoto": {
                Intent toOpenIntent = ModuleRouter.createModuleIntent(clickedTask.getType(), -1);
                view.launchIntent(toOpenIntent);
                break;
            }
            default:
                if (!isRequired && taskItems.size() == 1) {
                    Intent toOpenIntent = ModuleRouter.createModuleIntent(clickedTask.getType(), taskItems.get(0).getItemId());
                    view.launchIntent(toOpenIntent);
                } else if (isRequired) {
                    Intent toOpenIntent = ModuleRouter.createModuleIntent(clickedTask.getType(), 0);
                    view.launchIntent(toOpenIntent);
                }
                break;
        }
    }
}
