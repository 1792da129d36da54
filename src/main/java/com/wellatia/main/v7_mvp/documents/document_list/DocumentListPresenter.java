/*
 * Fetches a folder's projects from the server with RxJava, working on the io scheduler and
 * delivering on the main thread, and stores them in the local repository before telling the view
 * to redraw from it. Error bodies are parsed into codes that lead to an error dialog, a password
 * request or a generic message. At most one request subscription is held at a time.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.ProjectSync;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class DocumentListPresenter implements DocumentListContract.Presenter {
    private DocumentListContract.View view;
    private Context context;

    /**
     * Holds the request in flight, so a new load or detachView can dispose of it.
     */
    private io.reactivex.disposables.Disposable disposable;

    DocumentListPresenter(DocumentListContract.View view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void start() {

    }

    @Override
    public void attachView(DocumentListContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
        disposable.dispose();
    }

    @Override
    public void loadProjects(int syncMode, int parentId, String password) {
        // Only the latest subscription is kept; a second call disposes the earlier one.
        if (disposable != null)
            disposable.dispose();
        disposable = ServiceLocator.getApiService().getProjects(AppConstants.authToken, AppConstants.eventId, AppConstants.languageId, parentId, syncMode, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleResponse(password, parentId, response), throwable -> handleError(throwable));
    }

    /**
     * The password is saved under Project_<parentId> only when the server returns a body, so
     * readArguments later reuses a password that was accepted.
     */
    private void handleResponse(String password, int parentId, Response response) throws Exception {
        if (response.body() != null) {
            if (!password.isEmpty())
                PrefsUtils.putString("Project_" + parentId, password);

            String output = ((ResponseBody) response.body()).string();

            JSONObject jsonObject = new JSONObject(output);
            JSONArray jsonArray = jsonObject.getJSONArray("projects");

            // The parent's existing projects are deleted before the new ones are saved, so
            // projects missing from the response disappear; a folder that had 3 projects and now
            // returns 2 no longer shows the third.
            ServiceLocator.getProjectRepository().deleteProjects(parentId);
            new ProjectSync().saveProjects(jsonArray);

            // Passing false tells the view the sync is finished, which enables the empty state and
            // auto-open.
            view.showProjects(false);
        } else if (response.errorBody() != null) {
            switch (ErrorCodeParser.parse(response.errorBody().string())) {
                case UNAUTHORISED:
                case INVALID_OBJECT_ACCESS:
                case INVALID_OBJECT:
                    view.showErrorDialog();
                    break;
                case PASSWORD_REQUIRED:
                case INVALID_OBJECT_PASSWORD:
                    view.requestPassword();
                    break;
                default:
                    view.showMessage(R.string.error_message_rest);
                    break;
            }
        }
    }

    /**
     * Network or parsing failures only stop the refresh spinner; the list keeps what it was
     * already showing.
     */
    private void handleError(Throwable throwable) {
        throwable.printStackTrace();
        view.hideRefreshing();
    }

    @Override
    public List<CDProject> getProjects(int parentId) {
        return ServiceLocator.getProjectRepository().getProjects(parentId);
    }
}
