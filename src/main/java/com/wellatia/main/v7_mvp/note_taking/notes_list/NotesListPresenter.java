/*
 * Loads the notes list in two stages: an annotations API request, then a background task that
 * syncs the returned JSON into the local database and reads back the notes for the current
 * instance and content. start() needs an attached view and runs setupViews, showLoading and the
 * fetch in that order. The task's result path, the request error listener and a failure inside the
 * response listener each hide the loading indicator. The notes field is shared between the task's
 * background and UI-thread steps.
 */
package com.wellatia.main.v7_mvp.note_taking.notes_list;

import android.content.Context;

import com.artifex.mupdfdemo.AsyncTask;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDAnnotationDao;
import com.wellatia.main.greendao.Note;
import com.wellatia.main.shared.util.ApiRequest;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.sync.AnnotationSyncer;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NotesListPresenter implements NotesListContract.NotesPresenter {
    private Context context;

    private NotesListContract.NotesView view;

    /**
     * Set by LoadNotesTask on its background thread and read again in onPostExecute.
     */
    private List<Note> notes;

    /**
     * Replaced with a new task on every successful response.
     */
    private LoadNotesTask loadTask;

    public NotesListPresenter(Context context, NotesListContract.NotesView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(NotesListContract.NotesView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public void start() {
        // Returning early keeps the view calls below from running while detached.
        if (view == null) return;

        view.setupViews();

        view.showLoading();

        refreshNotes();
    }

    public void refreshNotes() {
        fetchNotes();
    }

    public void fetchNotes() {
        try {
            // The raw response is turned into a string and handed to a new LoadNotesTask on
            // AsyncTask's thread pool, so the sync and query run off the callback.
            ApiRequest.getInstance().setUrl(ApiEndpoints.ANNOTATIONS_URL).get()
                    .addParam("apikey", AppConstants.API_KEY)
                    .addParam("instanceid", AppConstants.INSTANCE_ID)
                    .addParam("contentid", 0)
                    .setResponseListener(response -> {
                        try {
                            String jsonData = response.toString();

                            loadTask = new LoadNotesTask(jsonData);
                            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } catch (Exception e) {
                            e.printStackTrace();
                            view.hideLoading();
                        }
                    }).setErrorListener((e, errorMessage) -> {
                e.printStackTrace();
                AppUtils.showNetworkError();
                view.hideLoading();
            }).execute();
        } catch (JSONException e) {
            // A failure building the request is only printed; no view method runs, so loading
            // stays shown.
            e.printStackTrace();
        }
    }


    /**
     * Takes the response JSON as a string; the result list, or null on any failure, is delivered
     * to onPostExecute.
     */
    protected class LoadNotesTask extends AsyncTask<Void, Void, List<Note>> {
        String json;

        public LoadNotesTask(String json) {
            this.json = json;
        }

        @Override
        protected List<Note> doInBackground(Void... params) {
            try {
                JSONObject jsonObject = new JSONObject(json);

                // Syncing first means the query below sees the rows just written. A missing
                // "annotations" key gives null from optJSONArray, which is passed to the syncer as
                // is.
                new AnnotationSyncer().sync(jsonObject.optJSONArray("annotations"));

                // Rows are filtered by the configured instance and content ids and ordered by
                // SortOrder, highest first.
                notes = AppDatabase.daoSession.getCDAnnotationDao().queryBuilder().where(
                        CDAnnotationDao.Properties.InstanceId.eq(AppConstants.INSTANCE_ID), CDAnnotationDao.Properties.ContentId.eq(AppConstants.CONTENT_ID)
                ).orderDesc(CDAnnotationDao.Properties.SortOrder).list();
            } catch (Exception e) {
                e.printStackTrace();
                // Null marks failure, which onPostExecute treats apart from an empty list.
                return null;
            }

            return notes;
        }

        @Override
        protected void onPostExecute(List<Note> result) {
            super.onPostExecute(result);
            // On failure the view's stored notes and adapter are left untouched.
            if (result == null) {
                AppUtils.showNetworkError();
                view.hideLoading();
                return;
            }
            // Reads the shared field, which holds the same list as result here, because
            // doInBackground returned it.
            if (notes == null || notes.size() == 0)
                view.showEmptyState();
            else
                view.showNotesList();

            // setNotes must come before setupAdapter, since the adapter is built from the view's
            // stored list.
            view.setNotes(result);

            view.setupAdapter();

            view.hideLoading();
        }
    }
}
