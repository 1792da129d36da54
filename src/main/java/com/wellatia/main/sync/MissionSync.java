/*
 * Maps one server mission JSON object to a new Mission entity. Every key is optional, and rows
 * declare no files. parse casts the given object to Mission and passes it on, but parseMission
 * always builds a fresh entity and never reads it.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMissionDao;
import com.wellatia.main.greendao.Mission;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionSync extends BaseSync<CDMissionDao, Mission> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        // Throws ClassCastException for anything but a Mission or null.
        return parseMission(content, (Mission) object);
    }

    @Override
    protected String getKeyField() {
        // The same "id" key that parseMission reads into the primary key when it is present.
        return "id";
    }

    @Override
    protected AbstractDao<Mission, Long> getDao() {
        return getMissionDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDMissionDao getMissionDao() {
        return AppDatabase.daoSession.getCDMissionDao();
    }

    /**
     * Each key is read only when present, so an empty JSON object yields an entity holding only
     * its defaults. A present key with a value that getInt or getLong can't convert still throws
     * JSONException.
     */
    protected Mission parseMission(JSONObject content, Mission object) throws JSONException  {
        Mission c = new Mission();

        if (content.has("id")) {
            c.setId(content.getLong("id"));
        }

        if (content.has("instanceid")) {
            c.setInstanceId(content.getInt("instanceid"));
        }

        if (content.has("title")) {
            c.setTitle(content.getString("title"));
        }

        if (content.has("description")) {
            c.setDescription(content.getString("description"));
        }

        if (content.has("displayorder")) {
            c.setDisplayOrder(content.getInt("displayorder"));
        }

        if (content.has("hidden")) {
            c.setHidden(content.getInt("hidden"));
        }

        if (content.has("timestamp_created")) {
            c.setTimestampCreated(content.getInt("timestamp_created"));
        }

        if (content.has("timestamp_updated")) {
            c.setTimestampUpdated(content.getInt("timestamp_updated"));
        }

        return c;
    }

    @Override
    protected void onSyncFinished(List<Mission> insertedEntities, List<Mission> updatedEntities, List<Mission> removedEntities) {
        // The base class's bookkeeping runs first.
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);
        if (insertedEntities.size() > 0) {
            for (Mission m : insertedEntities) {
            }
        }
    }
}
