/*
 * Loads a module's folders and projects from the API, stores them, and tells the view to redraw
 * from the store. fetchData runs the request on an IO thread and handles the result on the main
 * thread; parseResponse replaces the stored data and then calls showProjects(false), while errors
 * show a toast and stop the spinner. getProjects and getFolders read the repository directly and
 * serve both the cached and the fresh draws. detachView clears the view and disposes the latest
 * subscription.
 */
package com.wellatia.main.v7_mvp.documents.folder_list;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.ProjectFolderParser;
import com.wellatia.main.sync.ProjectSync;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectFolder;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class FolderListPresenter implements FolderListContract.PresenterContract {

    private FolderListContract.ViewContract view;
    private Context context;
    /**
     * Holds only the latest subscription; each fetchData call overwrites it.
     */
    private io.reactivex.disposables.Disposable disposable;

    FolderListPresenter(FolderListContract.ViewContract view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void attachView(FolderListContract.ViewContract view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        disposable.dispose();
    }

    @Override
    public void fetchData(int isManualRefresh, int moduleId) {
        // moduleId and the refresh flag go to the server as given, with the shared access token,
        // event id and user id.
        disposable = ServiceLocator.getApiService().getProjectFolders(AppConstants.accessToken, AppConstants.eventId, AppConstants.userId, moduleId, isManualRefresh)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> parseResponse(moduleId, response),
                        error -> handleError(error)
                );
    }

    // Replaces the stored folders and projects of the module with the server's
    private void parseResponse(int moduleId, Response response) throws Exception {
        // A null body stores nothing and never redraws the view, so a running refresh spinner
        // keeps spinning.
        if (response.body() != null) {
            // A JSON error thrown from here on reaches handleError through the subscription's
            // error path.
            String responseString = ((ResponseBody) response.body()).string();
            JSONObject jsonObject = new JSONObject(responseString);
            JSONArray folderArray = jsonObject.getJSONArray("folders");
            JSONArray projectArray = jsonObject.getJSONArray("projects");
            // Only moduleId's projects and folders are cleared before the new ones are parsed; the
            // projects go first, while their folders are still stored.
            ServiceLocator.getProjectRepository().clearProjects(moduleId);
            ServiceLocator.getProjectRepository().clearFolders(moduleId);
            new ProjectFolderParser().parse(folderArray);
            new ProjectSync().parse(projectArray);
            // false marks the data as fresh from the server, which enables the fragment's
            // auto-open and cross-fade paths.
            view.showProjects(false);
        }
    }

    private void handleError(Throwable error) {
        error.printStackTrace();
        // Shows a fixed error message for any failure, network or parsing.
        view.showToast(R.string.error_message_rest);
        view.hideRefreshing();
    }

    @Override
    public List<CDProjectFolder> getProjects(int moduleId) {
        // Returns the module's stored CDProjectFolder rows, which the fragment lists.
        return ServiceLocator.getProjectRepository().getFoldersByModule(moduleId);
    }

    @Override
    public List<CDProject> getFolders(int parentId) {
        return ServiceLocator.getProjectRepository().getProjectsByParent(parentId);
    }

    @Override
    public void start() {

    }
}
