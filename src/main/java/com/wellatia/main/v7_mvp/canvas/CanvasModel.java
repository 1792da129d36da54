/*
 * Implements the canvas contract's data side. It fetches a room's canvases from the REST API and
 * imports the room and its messages into the local greenDAO database, reads rooms and canvas
 * records back from that database, toggles likes, deletes canvases on the server and locally,
 * downloads a file through the system DownloadManager, and marks a canvas read on a background
 * thread. Network calls run on the io scheduler and deliver results on the main thread, where
 * private handlers parse the JSON body and report back through the shared presenter field.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;

import com.crashlytics.android.Crashlytics;
import com.icrav2020.wellatia.R;
import com.wellatia.main.AppConfig;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.Message;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.MessageJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public class CanvasModel implements CanvasContract.CanvasView {

    /**
     * Every result handler and query reports to or reads from this object; attachPresenter can
     * replace the one given to the constructor.
     */
    private CanvasContract.CanvasPresenter presenter;
    /**
     * Read only in downloadFile, to obtain the DownloadManager system service.
     */
    private Context context;

    CanvasModel(Context context, CanvasContract.CanvasPresenter presenter){
        this.context = context;
        this.presenter = presenter;
    }

    @Override
    public void attachPresenter(CanvasContract.CanvasPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * fetch the room details and messages and import them into the db
     */
    @SuppressLint("CheckResult")
    @Override
    public void syncCanvases(int roomId, int timestamp, String type, boolean refresh) {
        // A failed request is printed, the refresh state is cleared and an error toast is shown.
        ServiceLocator.api().fetchCanvases(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                roomId,
                type,
                timestamp).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(response -> {
                    // In RxJava a success handler that throws (bad JSON, missing key) is routed to
                    // the error consumer below, so parse failures end there too.
                    onCanvasSyncResult(refresh, response);
                }, throwable -> {
                    throwable.printStackTrace();
                    presenter.showRefreshState(false, refresh);
                    presenter.showToast(R.string.error_message_rest);
                });
    }

    /**
     * REST result of get the canvas list
     */
    private void onCanvasSyncResult(boolean refresh, Response response) throws Exception {
        // Retrofit gives a body only for successful responses and an errorBody otherwise, so
        // exactly one branch normally runs.
        if (response.body() != null) {
            // The response is raw, hence the cast; ResponseBody.string() reads the whole stream
            // and can be called only once.
            JSONObject apiResponse = new JSONObject(((ResponseBody) response.body()).string());
            // Expected shape: an object with metadata.room, a messages array and an int timestamp.
            // A missing key throws JSONException before anything later in this block runs.
            JSONObject metadata = apiResponse.getJSONObject("metadata");
            RoomJsonParser rp = new RoomJsonParser();
            rp.parse(metadata.getJSONObject("room"));
            MessageJsonImporter jsonImporter = new MessageJsonImporter();
            JSONArray messages = apiResponse.getJSONArray("messages");
            jsonImporter.importMessages(messages);
            // Saved only after both imports succeed; if parsing or importing throws, saveTimestamp
            // is not called.
            presenter.saveTimestamp(apiResponse.getInt("timestamp"));
            presenter.showRefreshState(false, refresh);
        } else if (response.errorBody() != null) {
            // The three access codes all lead to onAccessDenied; any other parsed code only shows
            // the generic REST error toast.
            switch (ErrorCodeParser.parse(response.errorBody().string())) {
                case UNAUTHORISED:
                case INVALID_OBJECT:
                case INVALID_OBJECT_ACCESS:
                    presenter.onAccessDenied();
                    break;
                default:
                    presenter.showToast(R.string.error_message_rest);
                    break;
            }
        }
    }

    @Override
    public RoomEntity findRoom(int roomeId) {
        // Matches room id and the current event id; unique() after limit(1) yields that row or
        // null when none exists.
        return AppDatabase.DaoHolder.roomDao().queryBuilder()
                .where(CDRoomDao.Properties.RoomId.eq(roomeId),
                        new WhereCondition[]{CDRoomDao.Properties.EventId.eq(AppConstants.eventId)}).limit(1).unique();
    }

    @Override
    public MeetingRecord findCanvas(int id) {
        QueryBuilder<MeetingRecord> notes = AppDatabase.DaoHolder.canvasDao().queryBuilder();
        // Excludes State -1 and matches canvas id and current event id; the query sets no order,
        // so with several matches which one is first is not fixed.
        List<MeetingRecord> noteList = notes.where(CDCanvasDao.Properties.State.notEq(-1),
                new WhereCondition[]{CDCanvasDao.Properties.CanvasId.eq(id),
                CDCanvasDao.Properties.EventId.eq(AppConstants.eventId)}).list();
        // An empty result gives null, so callers must check for it.
        if (noteList.size() > 0) {
            return noteList.get(0);
        }
        return null;
    }

    /**
     * get the canvas records of the room that carry a file
     */
    @Override
    public List<MeetingRecord> getCanvasesForRoom(int roomId) {
        QueryBuilder<MeetingRecord> canvasQuery = AppDatabase.DaoHolder.canvasDao().queryBuilder();

        // Conditions: State not -1, current event id, room id from presenter.getRoomId(), and
        // either State "1" or the active Status; newest CreatedOn comes first.
        List<MeetingRecord> canvasList = canvasQuery.where(CDCanvasDao.Properties.State.notEq(-1),
                new WhereCondition[]{CDCanvasDao.Properties.EventId.eq(AppConstants.eventId),
                CDCanvasDao.Properties.RoomId.eq(presenter.getRoomId()),
                canvasQuery.or(CDCanvasDao.Properties.State.eq("1"),
                        CDCanvasDao.Properties.Status.eq(AppConstants.activeStatus), new WhereCondition[0])}
        ).orderDesc(CDCanvasDao.Properties.CreatedOn).list();
        List<MeetingRecord> list = new ArrayList<>();
        for (MeetingRecord item : canvasList) {

            // Records whose ParentCanvasId equals this item's canvas id. If any of them has isRead
            // 0, the item's isRead is set to 0 in memory only. Nothing is written back here.
            List<MeetingRecord> rootCanvases = AppDatabase.DaoHolder.canvasDao().queryBuilder().where(CDCanvasDao.Properties.RoomId.eq(presenter.getRoomId()),
                    new WhereCondition[]{CDCanvasDao.Properties.EventId.eq(AppConstants.eventId),
                    CDCanvasDao.Properties.ParentCanvasId.eq(item.getCanvasId())}).
                    where(AppDatabase.DaoHolder.canvasDao().queryBuilder().or(CDCanvasDao.Properties.State.eq("1"),
                            CDCanvasDao.Properties.Status.eq(AppConstants.activeStatus), new WhereCondition[0]), new WhereCondition[0])
                    .list();

            // The first unread child is enough, so the loop stops there.
            for (MeetingRecord root : rootCanvases) {
                if (root.getIsRead() == 0) {
                    item.setIsRead(0);
                    break;
                }
            }

            // Only records whose files text contains "filename" are returned. Records with null
            // files are dropped.
            if (item.getFiles() != null && item.getFiles().contains("filename")) {
                list.add(item);
            }
        }
        return list;
    }

    @SuppressLint("CheckResult")
    @Override
    public void likeCanvas(MeetingRecord item) {
        // Sends the record's id with the type "canvas"; a network failure is only printed, with no
        // toast and no local change.
        ServiceLocator.api().toggleLike(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"),
                item.getId(), "canvas")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        response -> onLikeResult(item, response),
                        throwable -> {
                            throwable.printStackTrace();
                        });
    }

    /**
     * result of the like call.
     */
    private void onLikeResult(MeetingRecord item, Response response) throws Exception {
        // With no body (a non-2xx reply) nothing is changed and the presenter is not told.
        if (response.body() != null) {
            JSONObject jsonResponse = new JSONObject(((ResponseBody) response.body()).string());
            // A "liked" value of 1 means liked and any other value means not liked. The total like
            // count is kept through setTotalLikes.
            boolean status = jsonResponse.getInt("liked") == 1;
            // The same record object is updated in place and then persisted, so any list holding
            // it shows the new values once redrawn.
            item.setLiked(status);
            item.setTotalLikes(jsonResponse.getInt("totallikes"));
            AppDatabase.DaoHolder.updateCanvas(item);
            presenter.onLikeUpdated();
        }
    }

    /**
     * download the file at the given url
     */
    @Override
    public void downloadFile(String url) {
        // A null url returns silently, without toast or log.
        if (url == null) {
            return;
        }
        try {
            Uri uri = Uri.parse(url);
            if (uri.toString().contains("/")) {
                String[] parts = uri.toString().split("/");

                url = parts[parts.length - 1];
            }
            // The Request constructor throws IllegalArgumentException for a non-http(s) address,
            // which lands in the catch below.
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, url);
            request.allowScanningByMediaScanner();
            // The system notification stays visible while downloading and after it completes.
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            manager.enqueue(request);
            // Shown as soon as the request is queued, not when the file finishes.
            presenter.showToast(R.string.canvas_download_message);
        } catch (Exception e) {
            e.printStackTrace();
            // Every exception is printed; Crashlytics gets it only when enabled in AppConfig.
            if (AppConfig.crashlyticsEnabled)
                Crashlytics.logException(e);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteCanvas(List<MeetingRecord> canvasList, int id, int position) {
        // id is the canvas id sent to the server; position must index the matching record in
        // canvasList.
        ServiceLocator.api().removeCanvas(
                PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"), id).subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnError(se -> {
            showInternetError(se);
        }).subscribe(response -> {
            onDeleteResult(canvasList, position, response);
        }, throwable -> throwable.printStackTrace());
    }

    private void showInternetError(Throwable error) {
        // Shows the same internet-error toast whatever the error is.
        presenter.showToast(R.string.error_message_internet);
    }

    private void onDeleteResult(List canvasList, int position, Response result) {
        // An unsuccessful server result only shows an error. The database row goes first, then
        // the list entry, and the presenter redraws from the same list.
        if (!result.isSuccessful()) {
            presenter.showToast(R.string.error_message_rest);
            return;
        }
        // Uses the position captured at call time, so the list must not have been reordered or
        // shortened while the request was in flight.
        AppDatabase.DaoHolder.canvasDao().delete((MeetingRecord) canvasList.get(position));
        // position is an int, so List.remove(int) removes by index rather than by object.
        canvasList.remove(position);
        presenter.showCanvases(canvasList);
    }

    /**
     * save the canvas for offline use in the background
     */
    @Override
    public void saveCanvasOffline(MeetingRecord item) {
        // A missing presenter or record makes this a no-op.
        if (presenter == null || item == null) return;
        try {
            SaveCanvasTask startTask = new SaveCanvasTask(item);
            // THREAD_POOL_EXECUTOR lets several save tasks run in parallel instead of one after
            // another.
            startTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No work is needed when the view starts or stops.
     */
    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    /**
     * Static, so the task holds only its record and no reference to the model or its context.
     */
    private static class SaveCanvasTask extends AsyncTask<Void, Void, Void> {

        MeetingRecord canvas;

        SaveCanvasTask(MeetingRecord canvas) {
            this.canvas = canvas;
        }

        /**
         * Does nothing beyond the superclass; the list learns of the change through the
         * RefreshEvent posted in doInBackground.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // The canvas id serves as both the message id and its sequence, e.g. 42 gives new
                // Message(42L, 42, ...).
                int sequence = canvas.getCanvasId();
                // IsRead 1 is saved before the message is inserted. The RefreshEvent line runs
                // only if both writes succeed.
                canvas.setIsRead(1);
                AppDatabase.DaoHolder.updateCanvas(canvas);
                Message message = new Message((long) sequence, (int) sequence, "canvas", true);
                AppDatabase.DaoHolder.insertMessage(message);
                org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true));
            } catch (Exception e) {
                // Any database failure is only printed, and the RefreshEvent is skipped.
                e.printStackTrace();
            }
            return null;
        }
    }

}
