package com.wellatia.main.v7_mvp.canvas.comment;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.core.AppConstants;
import com.wellatia.main.core.AppDatabase;
import com.wellatia.main.service.ServiceLocator;
import com.wellatia.main.sync.MessageJsonImporter;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.Message;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.UserUtils;

import f.k;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

/**
 * Presenter for canvas comments: reads and writes the local DAO session in AppDatabase and posts
 * and deletes through the API service, reporting back to the view.
 */
@SuppressWarnings("FieldCanBeLocal")
public class CommentPresenter implements CanvasCommentContract.Presenter {

    // Constructor Injected
    private CanvasCommentContract.View2 view;

    CommentPresenter(CanvasCommentContract.View2 view) {
        this.view = view;
    }

    @Override
    public void attachView(CanvasCommentContract.View2 view) {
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
        // The stored "userid" preference must parse as an integer, or Integer.valueOf throws
        // NumberFormatException.
        return UserUtils.getUser(Integer.valueOf(PrefsUtils.getString("userid")));
    }

    @Override
    public RoomEntity getRoom(int roomId) {
        // A room matches only on both its room id and the instance id stored in preferences.
        return AppDatabase.daoSession.getCDRoomDao()
                .f()
                .a(CDRoomDao.Properties.RoomId.a(roomId),
                        new WhereCondition[]{CDRoomDao.Properties.InstanceId.a((Object) PrefsUtils.getString("instanceid"))})
                .a(1)
                .d();
    }

    /**
     * Comments are filtered by room id, the value of offset in the ParentCanvasId condition,
     * EntityType "1" and AppConstants.currentVersion.
     */
    @Override
    public List<MeetingRecord> getComments(int roomId, int offset) {
        QueryBuilder<MeetingRecord> builder = AppDatabase.daoSession.getCDCanvasDao().f();
        WhereCondition rid = CDCanvasDao.Properties.RoomId.a((Object) roomId);
        // The offset argument feeds the ParentCanvasId condition here.
        WhereCondition limit1 = CDCanvasDao.Properties.ParentCanvasId.a((Object) offset);
        WhereCondition room2 = CDCanvasDao.Properties.EntityType.a((Object) "1");
        WhereCondition limit2 = CDCanvasDao.Properties.Version.a(AppConstants.currentVersion);
        return builder
                .a(rid, new WhereCondition[]{limit1})
                .a(builder.a(room2, limit2, new WhereCondition[0]), new WhereCondition[0])
                .a(new Property[]{CDCanvasDao.Properties.CreatedOn})
                .c();
    }

    @Override
    @SuppressLint("CheckResult")
    public void postComment(final String text, final int targetCanvas, int position) {
        String msgId = PrefsUtils.getString("apikey");
        String msgIId = PrefsUtils.getString("instanceid");
        // API key and instance id come from preferences on every call, so they follow the current
        // login.
        ServiceLocator.getApiService().postComment(msgId, msgIId, targetCanvas, position, text, 0)
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .a(this::onPostError)
                .a(response -> onCommentSent(position, response), Throwable::printStackTrace);
    }

    private void onPostError(Throwable throwable) {
        view.showError(R.string.error_message_internet);
    }

    private void onCommentSent(int targetCanvas, k response) throws Exception {
        // A response without a body skips the import, the reload and the count update.
        if (response.d() != null) {
            JSONObject result = new JSONObject(((ResponseBody) response.d()).string());
            MessageJsonImporter importer = new MessageJsonImporter();

            importer.importJson(result);
            // Reload only after importing so that the new comment is already in the local
            // database.
            view.reloadComments(false);

            // Also increment the count on the parent canvas
            MeetingRecord object = (MeetingRecord) AppDatabase.daoSession.getCDCanvasDao().f().a(CDCanvasDao.Properties.EntityType.b(-1), new WhereCondition[0])
                    .a(CDCanvasDao.Properties.ApiId.a(targetCanvas), new WhereCondition[0])
                    .a(CDCanvasDao.Properties.InstanceId.a((Object) PrefsUtils.getString("instanceid")), new WhereCondition[0])
                    .d();

            // No matching parent canvas leaves the count unchanged.
            if (object != null) {
                object.setLimit(object.getLimit() + 1);
            }
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void deleteComment(MeetingRecord comment) {
        String msgId = PrefsUtils.getString("apikey");
        String msgIId = PrefsUtils.getString("instanceid");
        ServiceLocator.getApiService().deleteComment(msgId, msgIId, comment.getId())
                .b(a.b.h.a_2.b())
                .a(a.b.a.b.a_2.a())
                .a(this::onSyncError)
                .a(response -> onSynced(comment, response),
                        Throwable::printStackTrace);
    }

    private void onSyncError(Throwable throwable) {
        view.showError(R.string.error_message_internet);
    }

    /**
     * The local row is deleted only after the server answers; on a network error the comment stays
     * and an error is shown.
     */
    private void onSynced(MeetingRecord comment, k response) {
        AppDatabase.daoSession
                .getCDCanvasDao()
                .e(comment);

        view.reloadComments(false);
    }

    @Override
    public void markCommentViewed(MeetingRecord comment) {
        // This runs once per comment: ParentId 0 becomes 1, so later calls skip the block.
        if (comment.getParentId() == 0) {
            int id = comment.getSeatCount();
            comment.setParentId(1);
            AppDatabase.daoSession.b(comment);

            // SeatCount fills both id fields, e.g. seat count 42 gives Message(42L, 42, "message",
            // true).
            Message message = new Message((long) id, id, "message", true);
            AppDatabase.daoSession.a(message);
        }
    }
}
