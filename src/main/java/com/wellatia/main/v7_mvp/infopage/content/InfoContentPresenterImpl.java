/*
 * Fetches an info page's data from the API off the main thread, stores each returned section
 * through its parser, and then tells the view to reload from the local store. Server error bodies
 * are mapped to a no-content dialog, a password request or a generic message, while transport
 * failures only notify the view. Both callbacks check the view before using it, so results after
 * detachView are dropped.
 */
package com.wellatia.main.v7_mvp.infopage.content;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.ContentEntity;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.InfoPageSync;
import com.wellatia.main.sync.PersonnelParser;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;
import com.wellatia.main.sync.ScheduleParser;
import com.wellatia.main.sync.SurveyParser;
import com.wellatia.main.sync.ContentParser;
import com.wellatia.main.sync.ExhibitorParser;
import com.wellatia.main.sync.FloorPlanParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

@SuppressLint("CheckResult")
public class InfoContentPresenterImpl implements InfoContentContract.InfoContentPresenter {

    private InfoContentContract.InfoContentView view;
    /**
     * Holds only the latest request; each loadContent replaces it, so detachView disposes that one
     * alone.
     */
    private Disposable subscription;

    public InfoContentPresenterImpl(InfoContentContract.InfoContentView view) {
        this.view = view;
    }

    @Override
    public void attachView(Object view) {
        setView((InfoContentContract.InfoContentView) view);
    }

    @Override
    public void onStart() {

    }

    /**
     * Sends the stored api key, instance id and language id with the type, page id, action and
     * cache key; the request runs on the io scheduler and results arrive on the main thread.
     */
    public void loadContent(int infoPageId, int action, int contentType, String type, String cacheKey) {
        subscription = ServiceLocator.getApiService().fetchContents(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"), PrefsUtils.getInt("languageid"), type, infoPageId, action, cacheKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(cacheKey, type, infoPageId, contentType, response), e -> handleError(e));

    }

    private void handleResponse(String cacheKey, String type, int infoPageId, int contentType, Response response) throws Exception {
        if (view != null) {
            if (response.body() != null) {
                // Saves the password that worked under a key such as "page_12", which
                // readArguments reads back on the next visit.
                if (!cacheKey.isEmpty()) {
                    PrefsUtils.putString(type + "_" + infoPageId, cacheKey);
                }

                // The body is read once as text; getJSONArray throws when a key is missing, and
                // RxJava passes that exception to handleError before any parser runs.
                JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());

                JSONArray schedules = jsonObject.getJSONArray("schedules");
                JSONArray infopages = jsonObject.getJSONArray("infopages");
                JSONArray personnels = jsonObject.getJSONArray("personnels");
                JSONArray rooms = jsonObject.getJSONArray("rooms");
                JSONArray surveys = jsonObject.getJSONArray("surveys");
                JSONArray quizzes = jsonObject.getJSONArray("quizzes");
                JSONArray projects = jsonObject.getJSONArray("projects");
                JSONArray projectFolders = jsonObject.getJSONArray("projectfolders");
                JSONArray exhibitors = jsonObject.getJSONArray("exhibitors");
                JSONArray floorPlans = jsonObject.getJSONArray("floorplans");
                JSONArray contents = jsonObject.getJSONArray("contents");

                new InfoPageSync().parse(infopages);
                new ScheduleParser().parse(schedules);
                new PersonnelParser().parse(personnels);
                new RoomJsonParser().parse(rooms);
                new SurveyParser().parse(surveys);
                new QuizJsonImporter().parse(quizzes);
                new ProjectSync().parse(projects);
                new ProjectFolderParser().parse(projectFolders);
                new ExhibitorParser().parse(exhibitors);
                new FloorPlanParser().parse(floorPlans);

                // Clear previously stored data
                ServiceLocator.getContentCache().deleteContents(infoPageId, contentType);

                new ContentParser().parse(contents);

                // false marks a real load, so an empty result shows the empty state.
                view.onContentLoaded(false);
            } else if (response.errorBody() != null) {
                // Access errors close the screen through the dialog, password errors start the
                // password flow, and any other code shows a generic message.
                switch (ErrorCodeParser.parse(response.errorBody().string())) {
                    case UNAUTHORISED:
                    case INVALID_OBJECT:
                    case INVALID_OBJECT_ACCESS:
                        view.showNoContentDialog();
                        break;
                    case PASSWORD_REQUIRED:
                    case INVALID_OBJECT_PASSWORD:
                        view.requestPassword();
                        break;
                    default:
                        view.showErrorMessage(R.string.error_message_rest);
                }
            }
        }
    }

    private void handleError(Throwable e) {
        e.printStackTrace();
        if (view != null) {
            view.onLoadFailed();
        }
    }

    /**
     * Reads only from the local store; no request is made.
     */
    public List<ContentEntity> getCachedContents(int infoPageId, int contentType) {
        return ServiceLocator.getContentCache().queryContents(infoPageId, contentType);
    }

    public void setView(InfoContentContract.InfoContentView view) {
        this.view = view;
    }

    /**
     * Clears the view and cancels the pending request.
     */
    @Override
    public void detachView() {
        this.view = null;
        subscription.dispose();
    }
}
