package com.wellatia.main.data.parser;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMessageDao;
import com.wellatia.main.greendao.MessageEntity;
import com.wellatia.main.shared.event.RefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the discussion messages of the server's answers in the message table of the entered
 * event. A message already stored (same "id") is updated and keeps its read status; a new one is
 * unread unless the user wrote it.
 * <p>
 * Keys read: "id", "roomid", "parentid", "userid", "anonymous", "content", "commentcount",
 * "likecount", "liked", "sequence" and "created" (Unix seconds).
 */
public class MessageJsonParser {
    private static final int UNREAD = 0;
    private static final int READ = 1;

    /**
     * New messages in a room that already held messages (a poll's, not the room's first load) post
     * a RefreshEvent, so the room shows its "new posts" banner.
     */
    public void parseMessages(JSONArray messages) throws JSONException {
        if (messages == null) {
            return;
        }
        long held = countRoomMessages(messages);
        for (int i = 0; i < messages.length(); i++) {
            save(messages.getJSONObject(i));
        }
        if (held > 0 && countRoomMessages(messages) > held) {
            EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    /** The stored messages of the room of the first message. */
    private long countRoomMessages(JSONArray messages) {
        JSONObject first = messages.optJSONObject(0);
        return first == null ? 0 : AppDatabase.daoSession.getCDMessageDao().queryBuilder()
                .where(CDMessageDao.Properties.roomId.eq(first.optInt("roomid"))).count();
    }

    /**
     * Stores the message of a post's answer: its "message" object, or the answer itself.
     */
    public void parseMessage(JSONObject response) throws JSONException {
        if (response == null) {
            return;
        }
        JSONObject message = response.optJSONObject("message");
        save(message != null ? message : response);
    }

    private void save(JSONObject json) throws JSONException {
        int messageId = json.getInt("id");
        Integer instanceId = AppConstants.instanceId == null ? null : Integer.valueOf(AppConstants.instanceId);
        CDMessageDao dao = AppDatabase.daoSession.getCDMessageDao();
        MessageEntity entity = dao.queryBuilder()
                .where(CDMessageDao.Properties.messageId.eq(messageId),
                        CDMessageDao.Properties.instanceId.eq(instanceId))
                .limit(1)
                .unique();
        boolean isNew = entity == null;
        if (isNew) {
            entity = new MessageEntity();
        }
        int userId = json.optInt("userid");
        boolean own = userId != 0 && userId == AppConstants.currentUserId;
        entity.setMessageId(messageId);
        entity.setLocalId(messageId);
        entity.setInstanceId(instanceId);
        entity.setRoomId(json.optInt("roomid"));
        entity.setParentId(json.optInt("parentid"));
        entity.setUserId(userId);
        entity.setOwnerFlag(own ? 0 : 1);
        entity.setAnonymousFlag(json.optInt("anonymous"));
        entity.setContent(json.optString("content", ""));
        entity.setCommentCount(json.optInt("commentcount"));
        entity.setLikeCount(json.optInt("likecount"));
        entity.setLiked(json.optInt("liked") == 1 || json.optBoolean("liked"));
        entity.setSequence(json.optInt("sequence", messageId));
        entity.setCreatedTime(json.optInt("created"));
        // The lists show messages of status 1 (approved) and the user's own; the server sends it.
        if (json.has("status")) {
            entity.setStatus(json.optInt("status"));
        }
        if (isNew) {
            if (!json.has("status")) {
                entity.setStatus(own ? READ : UNREAD);
            }
            dao.insert(entity);
        } else {
            dao.update(entity);
        }
    }
}
