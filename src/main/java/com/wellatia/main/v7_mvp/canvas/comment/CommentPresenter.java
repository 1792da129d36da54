/*
 * Backs the canvas comment screen. It reads comments and rooms from the local greenDAO session,
 * and it sends new comments and deletions to the API on an IO thread. The answers are applied to
 * the local tables on the main thread. Both network paths end by asking the view to reload its
 * list. Every view call is guarded, because detachView can set the view to null while a request is
 * still running. The api key, instance id and user id come from PrefsUtils, except the author
 * filter in getComments, which reads AppConstants.userId.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.sync.MessageJsonImporter;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.Message;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.UserUtils;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

@SuppressWarnings("FieldCanBeLocal")
public class CommentPresenter implements CanvasCommentContract.Presenter {

    // Constructor Injected
    private CanvasCommentContract.View view;

    /**
     * Holds the view from construction, so callbacks can reach it before any attachView call.
     * attachView and detachView later replace or clear this same field.
     */
    CommentPresenter(CanvasCommentContract.View view) {
        this.view = view;
    }

    @Override
    public void attachView(CanvasCommentContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void release() {
    }

    @Override
    public User getCurrentUser() {
        // The user id is stored in prefs as a string and parsed here. A missing or non-numeric
        // value makes Integer.valueOf throw NumberFormatException instead of returning null.
        return UserUtils.getUser(Integer.valueOf(PrefsUtils.getString("userid")));
    }

    @Override
    public RoomEntity getRoom(int roomId) {
        // Matches the room id and the current instance id together. limit(1) keeps unique() from
        // failing on duplicate rows, so the result is one matching row, or null when none exists.
        return AppDatabase.daoSession.getCDRoomDao()
                .queryBuilder()
                .where(CDRoomDao.Properties.RoomId.eq(roomId),
                        new WhereCondition[]{CDRoomDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid"))})
                .limit(1)
                .unique();
    }

    /**
     * Comments are filtered by room id, canvasId in the ParentCanvasId condition, State "1" and
     * AppConstants.userId.
     */
    @Override
    public List<MeetingRecord> getComments(int roomId, int canvasId) {
        QueryBuilder<MeetingRecord> builder = AppDatabase.daoSession.getCDCanvasDao().queryBuilder();
        WhereCondition inRoom = CDCanvasDao.Properties.RoomId.eq(roomId);
        WhereCondition underCanvas = CDCanvasDao.Properties.ParentCanvasId.eq(canvasId);
        WhereCondition approved = CDCanvasDao.Properties.State.eq("1");
        WhereCondition ownComment = CDCanvasDao.Properties.UserId.eq(AppConstants.userId);
        // The first where ANDs the room and parent-canvas conditions. The second adds an OR group,
        // so a row passes if it is in State "1" or was written by the current user. For example,
        // the user's own comment that is not yet in State "1" is still listed, while another
        // user's is not. Rows come back oldest first by CreatedOn.
        return builder
                .where(inRoom, new WhereCondition[]{underCanvas})
                .where(builder.or(approved, ownComment, new WhereCondition[0]), new WhereCondition[0])
                .orderAsc(new Property[]{CDCanvasDao.Properties.CreatedOn})
                .list();
    }

    @Override
    @SuppressLint("CheckResult")
    public void postComment(final String text, final int targetCanvas, int position) {
        String msgId = PrefsUtils.getString("apikey");
        String msgIId = PrefsUtils.getString("instanceid");
        // Runs the request on the IO scheduler and delivers to the main thread, so the callbacks
        // can touch the view and database there. On a failed request, doOnError shows the error
        // first and the subscriber's handler then prints the trace. An exception thrown inside
        // onCommentSent reaches only printStackTrace, because doOnError sits upstream of the
        // subscriber.
        ServiceLocator.getApiService().postComment(msgId, msgIId, targetCanvas, position, text, 0)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(this::onPostError)
                .subscribe(response -> onCommentSent(position, response), Throwable::printStackTrace);
    }

    private void onPostError(Throwable throwable) {
        if (view != null) {
            view.showError(R.string.error_message_internet);
        }
    }

    /**
     * Imports the server's JSON answer into local storage before the reload, so the reloaded list
     * already holds the new comment. The body is read once with ResponseBody.string(), and a null
     * body skips every step.
     */
    private void onCommentSent(int targetCanvas, Response response) throws Exception {
        if (response.body() != null) {
            JSONObject result = new JSONObject(((ResponseBody) response.body()).string());
            MessageJsonImporter importer = new MessageJsonImporter();

            importer.importJson(result);
            if (view != null) {
                view.reloadComments(false);
            }

            // Also increment the count on the parent canvas
            MeetingRecord object = (MeetingRecord) AppDatabase.daoSession.getCDCanvasDao().queryBuilder().where(CDCanvasDao.Properties.State.notEq(-1), new WhereCondition[0])
                    .where(CDCanvasDao.Properties.CanvasId.eq(targetCanvas), new WhereCondition[0])
                    .where(CDCanvasDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")), new WhereCondition[0])
                    .unique();

            // The lookup above excludes rows in state -1 and matches canvas id and instance id.
            // unique() yields null when nothing matches, so the count is only raised for a found
            // row. For example, 3 becomes 4, and update writes it back by key.
            if (object != null) {
                object.setCommentCount(object.getCommentCount() + 1);
                AppDatabase.daoSession.update(object);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void deleteComment(MeetingRecord comment) {
        String msgId = PrefsUtils.getString("apikey");
        String msgIId = PrefsUtils.getString("instanceid");
        // Sends only the comment's key. The local row stays untouched until onSynced sees a
        // successful answer.
        ServiceLocator.getApiService().deleteComment(msgId, msgIId, comment.getId())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnError(this::onSyncError)
                .subscribe(response -> onSynced(comment, response),
                        Throwable::printStackTrace);
    }

    private void onSyncError(Throwable throwable) {
        if (view != null) {
            view.showError(R.string.error_message_internet);
        }
    }

    /**
     * The local row is deleted only after the server confirms; on a network error or an error
     * answer the comment stays and an error is shown.
     */
    private void onSynced(MeetingRecord comment, Response response) {
        // isSuccessful is true only for HTTP codes 200 to 299. A 404, for example, shows the REST
        // error toast and keeps the row.
        if (!response.isSuccessful()) {
            if (view != null) {
                view.showToast(R.string.error_message_rest);
            }
            return;
        }
        AppDatabase.daoSession
                .getCDCanvasDao()
                .delete(comment);

        if (view != null) {
            view.reloadComments(false);
        }
    }

    @Override
    public void markCommentViewed(MeetingRecord comment) {
        // This runs once per comment: IsRead 0 becomes 1, so later calls skip the block.
        if (comment.getIsRead() == 0) {
            int id = comment.getCanvasId();
            comment.setIsRead(1);
            // update writes the new IsRead back by the row's key, so the check above still sees 1
            // after the list is reloaded from the database.
            AppDatabase.daoSession.update(comment);

            // CanvasId fills both id fields, e.g. canvas id 42 gives Message(42L, 42, "message",
            // true).
            Message message = new Message((long) id, id, "message", true);
            AppDatabase.daoSession.insert(message);
        }
    }
}
