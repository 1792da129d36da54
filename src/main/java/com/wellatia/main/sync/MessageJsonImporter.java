package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDCanvasDao;
import com.wellatia.main.greendao.MeetingRecord;
import com.wellatia.main.shared.event.RefreshEvent;

import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the posts and comments of canvas rooms keyed on "id". canvasId is the server id, url the
 * first file's address, parentCanvasId the parent post of a comment, and isRead the local read
 * mark, kept from the stored row. Files are loaded when shown, so getFileNames gives null.
 */
public class MessageJsonImporter extends BaseSync<CDCanvasDao, MeetingRecord> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseMessage(content, (MeetingRecord) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<MeetingRecord, Long> getDao() {
        return getCanvasDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /**
     * Stores the posts of a room; the same as sync. New rows in a room that already held rows (a
     * poll's, not the room's first load) post a RefreshEvent, so the wall shows its "new posts"
     * banner.
     */
    public void importMessages(JSONArray rows) {
        long held = countRoomRows(rows);
        sync(rows);
        if (held > 0 && countRoomRows(rows) > held) {
            EventBus.getDefault().post(new RefreshEvent(true));
        }
    }

    /** The stored rows of the room of the first row. */
    private long countRoomRows(JSONArray rows) {
        JSONObject first = rows == null ? null : rows.optJSONObject(0);
        return first == null ? 0 : getCanvasDao().queryBuilder()
                .where(CDCanvasDao.Properties.RoomId.eq(first.optInt("roomid"))).count();
    }

    /** Stores one post or comment; the same as process. */
    public void importJson(JSONObject content) {
        process(content);
    }

    protected CDCanvasDao getCanvasDao() {
        return AppDatabase.daoSession.getCDCanvasDao();
    }

    /**
     * The id, event, room and author are required. The caption defaults to "", the counts and
     * times to 0, and the state to the status ("status", default 1). "media" is one file object
     * or a list of them, as JSON or as JSON text; it is kept as a list. A stored record keeps its
     * read mark; a new one is unread (0).
     */
    protected MeetingRecord parseMessage(JSONObject content, MeetingRecord object) throws JSONException {
        MeetingRecord m = new MeetingRecord();

        m.setId(content.getLong("id"));
        m.setCanvasId(content.getInt("id"));
        m.setEventId(content.getInt("instanceid"));
        m.setRoomId(content.getInt("roomid"));
        m.setUserId(content.getInt("userid"));
        m.setParentCanvasId(content.optInt("parentid", 0));
        m.setCaption(content.optString("message", ""));
        m.setStatus(content.optInt("status", 1));
        m.setState(m.getStatus());
        m.setCreatedOn(content.optInt("timestamp_created", 0));
        m.setUpdatedOn(content.optInt("timestamp_updated", 0));
        m.setTotalLikes(content.optInt("totallikes", content.optInt("likes", 0)));
        m.setLiked(content.optInt("liked", 0) == 1);
        m.setCommentCount(content.optInt("commentcount", 0));
        m.setIsRead(object != null && object.getIsRead() != null ? object.getIsRead() : 0);

        JSONArray files = parseFiles(content.opt("media"));
        m.setFiles(files.toString());
        JSONObject firstFile = files.optJSONObject(0);
        m.setUrl(firstFile != null ? firstFile.optString("filename", "") : "");

        return m;
    }

    /**
     * The files of "media" as a list: an empty list when absent or not JSON.
     */
    private JSONArray parseFiles(Object media) {
        if (media instanceof JSONArray) {
            return (JSONArray) media;
        }
        JSONArray files = new JSONArray();
        if (media instanceof JSONObject) {
            files.put(media);
        } else if (media instanceof String) {
            String text = ((String) media).trim();
            try {
                if (text.startsWith("[")) {
                    files = new JSONArray(text);
                } else if (text.startsWith("{")) {
                    files.put(new JSONObject(text));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return files;
    }
}
