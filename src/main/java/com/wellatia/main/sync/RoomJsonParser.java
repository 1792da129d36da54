package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDRoomDao;
import com.wellatia.main.greendao.RoomEntity;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs discussion and canvas rooms keyed on "id", which fills both the row key and the room id.
 * Rooms name no files, so getFileNames gives null.
 */
public class RoomJsonParser extends BaseSync<CDRoomDao, RoomEntity> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseRoom(content, (RoomEntity) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<RoomEntity, Long> getDao() {
        return getRoomDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores one room; the same as process. */
    public void parse(JSONObject content) {
        process(content);
    }

    /** Stores one room; the same as process. */
    public void parseRoom(JSONObject content) {
        process(content);
    }

    /** Stores one room; the same as process. */
    public void saveRoom(JSONObject content) {
        process(content);
    }

    /** Stores the rooms; the same as sync. */
    public void saveRooms(JSONArray rows) {
        sync(rows);
    }

    protected CDRoomDao getRoomDao() {
        return AppDatabase.daoSession.getCDRoomDao();
    }

    /**
     * The id, event, type (1 discussion, 2 canvas) and name are required. A stored room gets
     * status 0 again: the rooms of a screen are set to 1 before the screen is synced, and only
     * status 0 rooms are listed. The scope is the event, and a room without a parent room has its
     * screen as parent, which is how a screen's rooms are listed.
     */
    protected RoomEntity parseRoom(JSONObject content, RoomEntity object) throws JSONException {
        RoomEntity r = new RoomEntity();

        r.setId(content.getLong("id"));
        r.setRoomId(content.getInt("id"));
        r.setInstanceId(content.getInt("instanceid"));
        r.setScope(String.valueOf(r.getInstanceId()));
        r.setType(content.getInt("type"));
        r.setName(content.getString("roomname"));
        r.setDescription(content.optString("roomdescription", ""));
        r.setScreenId(content.optInt("screenid", 0));
        r.setParentId(content.optInt("parentid", r.getScreenId()));
        r.setStatus(0);
        r.setIsDeleted(content.optInt("deleted", 0));
        r.setSortOrder(content.optInt("sortorder", 0));
        r.setSubGroup(content.optInt("subgroup", 0));
        r.setPassword(content.optString("password", ""));
        r.setPostCount(content.optInt("postcount", 0));
        r.setUnreadCount(content.optInt("unreadcount", 0));
        r.setDisableComment(content.optInt("disablecomments", 0));
        r.setReadOnly(content.optInt("readonly", 0));
        r.setRoomKey(content.optString("roomkey", ""));

        return r;
    }
}
