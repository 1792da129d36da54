/*
 * Reads and updates discussion messages stored in the local greenDAO database and turns them into
 * DiscussionMessage view objects. Most queries are limited to AppConstants.instanceId and keep a
 * row only when its status is 1 or it was written by AppConstants.currentUserId.
 * toDiscussionMessage runs one reply query per message, so converting N messages runs N+1 queries.
 * The mark-read methods feed a room query into markAsRead, which sets status 1 and writes a
 * Message row for each entity. deleteMessage removes the local row first and then sends a delete
 * request through the shared API service.
 */
package com.wellatia.main.v7_mvp.discussion;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMessageDao;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.Message;
import com.wellatia.main.greendao.MessageEntity;
import com.wellatia.main.greendao.RoomEntity;
import com.wellatia.main.greendao.User;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.event.RefreshEvent;
import com.wellatia.main.shared.model.Identity;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.UserUtils;
import com.wellatia.main.v7_mvp.discussion.room.DiscussionMessage;

import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Class to fetch message details from db
 */
public class DiscussionMessageRepository {

    /**
     * Created lazily by getInstance. The field is public and not final, so any code can replace or
     * clear the shared instance.
     */
    public static DiscussionMessageRepository instance;

    /**
     * Synchronized so that two threads calling at the same moment cannot each create their own
     * instance.
     */
    public static synchronized DiscussionMessageRepository getInstance() {
        if (instance == null) {
            instance = new DiscussionMessageRepository();
        }
        return instance;
    }

    /**
     * Method to fetch message from db
     */
    public DiscussionMessage getMessage(int id, boolean ownOnly) {

        // Matches on the id property, not localId, and applies no instance filter. limit(1) keeps
        // unique() from failing when several rows share an id.
        MessageEntity entity = AppDatabase.daoHolder.messageDao().queryBuilder()
                .where(CDMessageDao.Properties.id.eq(id), new WhereCondition[0]).limit(1).unique();

        // A missing row gives null rather than an exception, so callers must check for null.
        if (entity != null) {
            return toDiscussionMessage(entity, ownOnly);
        } else {
            return null;
        }
    }

    /**
     * Returns the visible messages of one room that have the given parentId, each converted with
     * its reply count and flags.
     */
    public List<DiscussionMessage> loadMessages(int roomId, int parentId, boolean ascending, boolean ownOnly) {

        List<MessageEntity> messages = new ArrayList<>();
        // This list is replaced only after conversion succeeds, so any exception in the query or
        // in conversion returns an empty list and never a partial one.
        List<DiscussionMessage> discussionMessages = new ArrayList<>();

        try {
            QueryBuilder<MessageEntity> query = AppDatabase.daoHolder.messageDao().queryBuilder();

            // messages with status 1 or written by the current user
            query.where(
                    CDMessageDao.Properties.roomId.eq(roomId),
                    new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId),
                            CDMessageDao.Properties.parentId.eq(parentId),
                            query.or(CDMessageDao.Properties.status.eq(1),
                                    CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0])});

            // Adds an AND condition on the current user, so only the user's own messages remain,
            // whatever their status.
            if (ownOnly) {
                query.where(CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0]);
            }

            // ascending selects the stored position order. Otherwise rows are ordered by
            // like count, most liked first.
            if (ascending) {
                // Both branches sort in descending order: true picks the position column and false
                // picks the like count.
                query.orderDesc(CDMessageDao.Properties.position);
            } else {
                query.orderDesc(CDMessageDao.Properties.likeCount);
            }

            messages = query.list();

            discussionMessages = toDiscussionMessages(messages, ownOnly);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return discussionMessages;
    }

    /**
     * Builds the identity choices for posting. With a stored current user the list holds two
     * items, that user and then an anonymous entry. Without a user it holds a single anonymous
     * entry named "Guest". The anonymous entry is always last, and when a user exists it carries
     * no name.
     */
    public List<Identity> getUsers() {

        User user = UserUtils.getUserById(AppConstants.currentUserId);
        List<Identity> models = new ArrayList<>();
        Identity model = new Identity();
        Identity anonymousModel = new Identity();

        if (user != null) {
            model.setName(user.getName());
            model.setSurname(user.getSurname());
            model.setId(user.getId());
            model.setAnonymous(false);
            model.setPhoto(user.getPhoto());
            models.add(model);
        } else {
            anonymousModel.setName("Guest");
        }
        // Set outside the branch so the anonymous entry is flagged in both cases.
        anonymousModel.setAnonymous(true);
        models.add(anonymousModel);
        return models;
    }

    /**
     * The local row is deleted and the cache cleared before the delete request is sent. The
     * request result is not awaited, and failures are only printed. If no row matches localId, the
     * entity access throws into the catch and no request is sent.
     */
    @SuppressLint("CheckResult")
    public void deleteMessage(int localId) {

        try {
            MessageEntity entity = AppDatabase.daoHolder.messageDao().queryBuilder().where(
                    CDMessageDao.Properties.localId.eq(localId),
                    new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId)}).limit(1).unique();

            AppDatabase.daoHolder.messageDao().delete(entity);
            AppDatabase.daoHolder.clearCache();

            // The in-memory entity keeps its messageId after its row is deleted, and that value is
            // the server id sent in the request. The api key and instance id are read from
            // preferences on each call.
            ServiceLocator.getApiService().deleteItem(PrefsUtils.getPref("apikey"), PrefsUtils.getPref("instanceid"),
                    entity.getMessageId(), "message")
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(response -> handleResponse(response),
                            fail -> ((Throwable) fail).printStackTrace());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void handleResponse(Response s) {

    }

    /**
     * Requires exactly one row with this localId in the current instance. No match leaves entity
     * null and getLocalId throws; several matches make unique() throw. Nothing here catches
     * either. The Message reuses localId as both key and item id, so localId 42 becomes
     * Message(42L, 42, "message", false).
     */
    public void markUnread(int localId) {

        MessageEntity entity = AppDatabase.daoHolder.messageDao().queryBuilder().where(
                CDMessageDao.Properties.localId.eq(localId),
                new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId)}).unique();

        int arrayId = entity.getLocalId();

        Message m = new Message(Long.valueOf(arrayId), arrayId, "message", false);

        AppDatabase.daoHolder.insert(m);
    }

    /**
     * Each entity is updated to status 1 and gets a Message row whose flag is true, the
     * counterpart of markUnread. An empty list writes nothing.
     */
    public void markAsRead(List<MessageEntity> entities) {

        for (MessageEntity entity : entities) {

            int arrayId = entity.getLocalId();

            entity.setStatus(1);
            AppDatabase.daoHolder.update(entity);

            Message m = new Message(Long.valueOf(arrayId), arrayId, "message", true);
            AppDatabase.daoHolder.insert(m);
        }
    }

    /**
     * Selects a room's messages with parentId 0 that pass the status-or-author rule, highest
     * position first. ownOnly keeps only rows with ownerFlag 0, and the quiet discussion option
     * keeps only the current user's rows. Each of these adds an AND condition.
     */
    public List<MessageEntity> getPendingMessages(long roomId, boolean ownOnly) {

        QueryBuilder<MessageEntity> entities = AppDatabase.daoHolder.messageDao().queryBuilder();

        entities.where(CDMessageDao.Properties.roomId.eq(roomId),
                new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId),
                        CDMessageDao.Properties.parentId.eq(0),
                        entities.or(CDMessageDao.Properties.status.eq(1),
                                CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0])})
                .orderDesc(CDMessageDao.Properties.position);

        if (ownOnly) {
            entities.where(CDMessageDao.Properties.ownerFlag.eq(0), new WhereCondition[0]);
        }

        if (AppUtils.isOptionEnabled("option_ipad_quietdiscussion")) {
            entities.where(CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0]);
        }

        return entities.list();
    }

    /**
     * Posts RefreshEvent(true) on the default EventBus only when at least one message was marked,
     * so a room with nothing pending sends no refresh.
     */
    public void markRoomMessagesReadAndNotify(long roomId) {

        List<MessageEntity> entities = getPendingMessages(roomId, true);

        markAsRead(entities);

        if (entities.size() > 0) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    /**
     * Matches the given id against parentId rather than roomId. This is the same column that
     * toDiscussionMessage compares with a message's localId.
     */
    public List<MessageEntity> getRoomMessages(long roomId, boolean ownOnly) {

        QueryBuilder<MessageEntity> entities = AppDatabase.daoHolder.messageDao().queryBuilder();

        entities.where(CDMessageDao.Properties.parentId.eq(roomId),
                new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId)})
                .orderDesc(CDMessageDao.Properties.position);

        // A second where call adds an AND condition, so the result is the same as putting this
        // rule into the first call.
        entities.where(entities.or(CDMessageDao.Properties.status.eq(1),
                CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0]), new WhereCondition[0]);

        if (ownOnly) {
            entities.where(CDMessageDao.Properties.ownerFlag.eq(0), new WhereCondition[0]);
        }

        if (AppUtils.isOptionEnabled("option_ipad_quietdiscussion")) {
            entities.where(CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0]);
        }

        return entities.list();
    }

    /**
     * Works like markRoomMessagesReadAndNotify but uses getRoomMessages and posts no refresh
     * event.
     */
    public void markRoomMessagesRead(long roomId) {

        List<MessageEntity> entities = getRoomMessages(roomId, true);

        markAsRead(entities);
    }

    /**
     * A null list gives an empty result. Otherwise each entity maps to one message, in the same
     * order.
     */
    public List<DiscussionMessage> toDiscussionMessages(List<MessageEntity> entities, boolean ownOnly) {

        List<DiscussionMessage> messages = new ArrayList<>();

        if (entities != null) {
            for (MessageEntity entity : entities) {
                messages.add(toDiscussionMessage(entity, ownOnly));
            }
        }

        return messages;
    }

    /**
     * The author block runs only when the user row exists and anonymousFlag is 0. Otherwise only
     * the localized anonymous name is set, and userId, display name and photo stay unset.
     */
    public DiscussionMessage toDiscussionMessage(MessageEntity entity, boolean ownOnly) {

        DiscussionMessage message;

        message = new DiscussionMessage();

        User user = UserUtils.getUserById(entity.getUserId());

        if (user != null && entity.getAnonymousFlag() == 0) {
            message.setUserId(user.getUserNumber());
            message.setName(user.getUsername());

            String displayName = AppUtils.sanitize(user.getLastName());

            // matches("") is true only for an empty string, so this tests whether the trimmed last
            // name is blank.
            if (displayName.trim().matches("")) {
                displayName = AppUtils.sanitize(user.getFirstName());
            }

            // With last name "B" and first name "A" the result is "B, A". A blank last name leaves
            // just the sanitized first name chosen above.
            displayName = AppUtils.sanitize(user.getLastName()).trim().length() > 0 ? displayName + ", " + AppUtils.sanitize(user.getFirstName()) : displayName;

            message.setDisplayName(displayName);
            message.setPhoto(user.getPhoto());
        } else {
            message.setName(AppUtils.sanitize(AppConstants.appContext.getString(R.string.anonymous)));
        }

        message.setTime(AppUtils.formatTime(entity.getCreatedTime()));
        message.setCommentCount(entity.getCommentCount());
        message.setMessageId(entity.getMessageId());
        message.setLikeCount(entity.getLikeCount());
        // Null content becomes an empty string instead of being passed to sanitize.
        message.setContent(entity.getContent() == null ? "" : AppUtils.sanitize(entity.getContent()));
        message.setSequence(entity.getSequence());
        message.setHasLikes(entity.getLikes() > 0);

        // ownerFlag 0 marks a message as the user's own, and a null flag is also treated as own.
        if (entity.getOwnerFlag() != null) {
            message.setOwn(entity.getOwnerFlag() == 0);
        } else {
            message.setOwn(true);
        }

        message.setLiked(entity.isLiked());
        message.setStatus(entity.getStatus());

        QueryBuilder<MessageEntity> queryBuilder;

        queryBuilder = AppDatabase.daoHolder.messageDao().queryBuilder();

        // replies to this message with status 1 or written by the current user
        queryBuilder.where(
                CDMessageDao.Properties.parentId.eq(entity.getLocalId()),
                new WhereCondition[]{CDMessageDao.Properties.instanceId.eq(AppConstants.instanceId),
                        queryBuilder.or(CDMessageDao.Properties.status.eq(1),
                                CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0])});

        // With ownOnly, only the current user's replies are counted, so replyCount then covers own
        // replies only.
        if (ownOnly) {
            queryBuilder.where(CDMessageDao.Properties.userId.eq(AppConstants.currentUserId), new WhereCondition[0]);
        }

        List<MessageEntity> replies = queryBuilder.list();

        boolean hasOwnReply = false;

        // Stops at the first reply with ownerFlag 0. A null flag does not count as own here,
        // unlike in setOwn above.
        for (MessageEntity reply : replies) {
            if (reply.getOwnerFlag() != null && reply.getOwnerFlag() == 0) {
                hasOwnReply = true;
                break;
            }
        }

        message.setReplyCount(replies.size());
        message.setHasOwnReply(hasOwnReply);

        return message;
    }

    /**
     * Deletes room rows, not messages: every room with this parent, this room type and the
     * instance id stored in preferences. The sort order does not change what is deleted, and no
     * match deletes nothing.
     */
    public void removeRoomMessages(int roomId, int type) {

        List<RoomEntity> rooms = AppDatabase.daoHolder.roomDao().queryBuilder().where(
                CDRoomDao.Properties.parentId.eq(roomId),
                new WhereCondition[]{CDRoomDao.Properties.roomType.eq(type),
                        CDRoomDao.Properties.instanceId.eq(PrefsUtils.getPref("instanceid"))})
                .orderAsc(CDRoomDao.Properties.position)
                .list();

        for (RoomEntity room : rooms) {
            AppDatabase.daoHolder.roomDao().delete(room);
        }
    }
}
