/*
 * Loads one canvas in two passes. The row already in the local greenDAO table is drawn at once,
 * then the room's full message list is fetched on an io thread, imported into the local tables on
 * the main thread, and the view draws again from those tables. Deleting and liking ask the server
 * first and change the local row only after its answer, then post a RefreshEvent so other
 * listeners can reload. The view is shared state set by the constructor and attachView and cleared
 * by detachView. Every network callback checks it for null, but loadCanvas, deleteCanvas and
 * downloadCanvas use it directly and need an attached view.
 */
package com.wellatia.main.v7_mvp.canvas.single_canvas;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.MessageJsonImporter;
import com.wellatia.main.sync.RoomJsonParser;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import retrofit2.Response;

/**
 * Presenter of the single canvas screen. Canvases are read from the local table and refreshed
 * through the room's message sync, as the canvas list does.
 */
public class SingleCanvasPresenterImpl implements SingleCanvasContract.SingleCanvasPresenter {

    /**
     * Used only to reach the DownloadManager system service in downloadCanvas.
     */
    private Context context;
    /**
     * A response can arrive after detachView, which is why the callbacks test this field before
     * touching it.
     */
    private SingleCanvasContract.SingleCanvasView view;

    public SingleCanvasPresenterImpl(Context context, SingleCanvasContract.SingleCanvasView view) {
        this.context = context;
        this.view = view;
    }

    @Override
    public void attachView(SingleCanvasContract.SingleCanvasView view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadCanvas(int roomId, int canvasId) {
        // stored decides what a failed sync does. With a row already drawn, the screen keeps that
        // picture. Without one, the loading view is shown now and the failure paths still call
        // bindCanvas so the view can show that nothing was found.
        boolean stored = getCanvas(canvasId) != null;
        if (stored) {
            view.bindCanvas();
        } else {
            view.showLoading();
        }

        RoomEntity room = getRoom(roomId);
        // A missing room or room key becomes an empty string, so the request is still sent, for
        // example for a room not yet stored locally.
        String roomKey = room == null || room.getRoomKey() == null ? "" : room.getRoomKey();

        // Timestamp 0 asks for every message of the room, so the canvas is there after the import.
        ServiceLocator.getApiService().fetchCanvases(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"), roomId, roomKey, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCanvasesLoaded(stored, response),
                        throwable -> onLoadFailed(stored, throwable));
    }

    /**
     * If reading or parsing the body throws here, RxJava's lambda subscriber passes the exception
     * to the error consumer. A malformed answer therefore ends in onLoadFailed.
     */
    private void onCanvasesLoaded(boolean stored, Response response) throws Exception {
        if (view == null) return;
        view.hideLoading();
        if (response.body() != null) {
            JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
            // The room row is refreshed, then the messages, which carry the canvases, are
            // imported. bindCanvas afterwards reads both back through getRoom and getCanvas.
            new RoomJsonParser().parse(json.getJSONObject("metadata").getJSONObject("room"));
            new MessageJsonImporter().importMessages(json.getJSONArray("messages"));
            view.bindCanvas();
        } else if (response.errorBody() != null) {
            // The server's error code picks the reaction. UNAUTHORISED or an invalid object, or
            // access to one, goes to confirmAccess whether or not a copy was stored. Any other
            // code shows the generic error.
            switch (ErrorCodeParser.parse(response.errorBody().string())) {
                case UNAUTHORISED:
                case INVALID_OBJECT:
                case INVALID_OBJECT_ACCESS:
                    view.confirmAccess();
                    break;
                default:
                    view.showMessage(R.string.error_message_rest);
                    // Without a stored copy there is nothing to show, and bindCanvas says so.
                    if (!stored) {
                        view.bindCanvas();
                    }
                    break;
            }
        }
    }

    private void onLoadFailed(boolean stored, Throwable throwable) {
        // With a stored copy, a network failure is silent and the drawn canvas stays. Only a
        // screen with nothing drawn gets the message and an empty bind.
        throwable.printStackTrace();
        if (view == null) return;
        view.hideLoading();
        if (!stored) {
            view.showMessage(R.string.error_message_internet);
            view.bindCanvas();
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void deleteCanvas(MeetingRecord canvas) {
        // A null canvas is ignored without any message.
        if (canvas == null) return;
        view.showLoading();
        ServiceLocator.getApiService().removeCanvas(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"), canvas.getCanvasId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onCanvasDeleted(canvas, response), this::onRequestFailed);
    }

    private void onCanvasDeleted(MeetingRecord canvas, Response response) {
        if (view == null) return;
        view.hideLoading();
        if (response.isSuccessful()) {
            // The row goes only after the server has removed the canvas.
            AppDatabase.DaoHolder.canvasDao().delete(canvas);
            // RefreshEvent(true) lets subscribers reload their lists. goBack then leaves a screen
            // whose canvas no longer exists.
            EventBus.getDefault().post(new RefreshEvent(true));
            view.goBack();
        } else {
            view.showMessage(R.string.error_message_rest);
        }
    }

    private void onRequestFailed(Throwable throwable) {
        throwable.printStackTrace();
        if (view == null) return;
        view.hideLoading();
        view.showMessage(R.string.error_message_internet);
    }

    /**
     * Saves the picture into Downloads under the last segment of its address.
     */
    @Override
    public void downloadCanvas(String fileName) {
        if (fileName == null || fileName.isEmpty()) {
            view.showMessage(R.string.error_message_rest);
            return;
        }
        try {
            Uri uri = Uri.parse(fileName);
            // The file name is the text after the last slash, so "a/b/pic.jpg" gives "pic.jpg".
            // With no slash, lastIndexOf gives -1 and substring(0) keeps the whole string.
            String name = fileName.substring(fileName.lastIndexOf("/") + 1);
            // DownloadManager.Request throws IllegalArgumentException for a scheme other than http
            // or https. The catch below turns that into the generic error.
            DownloadManager.Request request = new DownloadManager.Request(uri);
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name);
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
            DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            // enqueue only queues the download, so the message confirms that it started. The
            // system notification reports when it completes.
            manager.enqueue(request);
            view.showMessage(R.string.canvas_download_message);
        } catch (Exception e) {
            e.printStackTrace();
            view.showMessage(R.string.error_message_rest);
        }
    }

    @Override
    public RoomEntity getRoom(int roomId) {
        // Only rows of the current event match. limit(1) keeps unique from throwing when several
        // rows share the room id, and unique returns null when none matches.
        return AppDatabase.DaoHolder.roomDao().queryBuilder()
                .where(CDRoomDao.Properties.RoomId.eq(roomId),
                        CDRoomDao.Properties.EventId.eq(AppConstants.eventId))
                .limit(1).unique();
    }

    /**
     * Deleted canvases (state -1) are not returned.
     */
    @Override
    public MeetingRecord getCanvas(int canvasId) {
        // list is used instead of unique, so duplicate canvas rows return the first one instead of
        // throwing.
        List<MeetingRecord> canvases = AppDatabase.DaoHolder.canvasDao().queryBuilder()
                .where(CDCanvasDao.Properties.State.notEq(-1),
                        CDCanvasDao.Properties.CanvasId.eq(canvasId),
                        CDCanvasDao.Properties.EventId.eq(AppConstants.eventId))
                .list();
        return canvases.size() > 0 ? canvases.get(0) : null;
    }

    @SuppressLint("CheckResult")
    @Override
    public void toggleLike(MeetingRecord canvas) {
        if (canvas == null) return;
        ServiceLocator.getApiService().toggleLike(PrefsUtils.getString("apikey"),
                PrefsUtils.getString("instanceid"), canvas.getId(), "canvas")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> onLikeToggled(canvas, response), this::onRequestFailed);
    }

    /**
     * The server answers with the new state: "liked" 1 or 0 and the total count.
     */
    private void onLikeToggled(MeetingRecord canvas, Response response) throws Exception {
        // Without a body the local row is left unchanged, so the screen keeps showing the old like
        // state.
        if (response.body() == null) {
            if (view != null) view.showMessage(R.string.error_message_rest);
            return;
        }
        JSONObject json = new JSONObject(((ResponseBody) response.body()).string());
        // For {"liked":1,"totallikes":5} the canvas becomes liked with 5 likes. Any value other
        // than 1 means not liked.
        canvas.setLiked(json.getInt("liked") == 1);
        canvas.setTotalLikes(json.getInt("totallikes"));
        // The row is saved before the event is posted, so listeners that reload from the table see
        // the new count.
        AppDatabase.DaoHolder.updateCanvas(canvas);
        EventBus.getDefault().post(new RefreshEvent(true));
        // The row and the event are updated even when the view is gone, so a like answered after
        // the screen closed is not lost.
        if (view != null) view.bindCanvas();
    }
}
