/*
 * Maps one server mission-task JSON object to a new CDMissionTask entity, and its rows declare no
 * files. parse casts the given object and passes it on, but parseMissionTask always builds a fresh
 * entity and never reads it. Every field is optional. The JSON mixes lower-case keys with
 * camel-case ones (totalScore) and one snake-case flag (is_anyitem), and these must match the
 * server exactly.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMissionTask;
import com.wellatia.main.greendao.CDMissionTaskDao;

import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class MissionTaskSync extends BaseSync<CDMissionTaskDao, CDMissionTask> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        // Throws ClassCastException for anything but a CDMissionTask or null.
        return parseMissionTask(content, (CDMissionTask) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<CDMissionTask, Long> getDao() {
        return getMissionTaskDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        // Null rather than an empty set, so tasks report no file names.
        return null;
    }

    protected CDMissionTaskDao getMissionTaskDao() {
        return AppDatabase.daoSession.getCDMissionTaskDao();
    }

    /**
     * Each key is read only when present, so a missing key leaves the entity default in place. A
     * present key whose value getInt or getLong can't convert still throws JSONException.
     */
    protected CDMissionTask parseMissionTask(JSONObject content, CDMissionTask object) throws JSONException  {
        CDMissionTask c = new CDMissionTask();

        if (content.has("id")) {
            c.setId(content.getLong("id"));
        }

        if (content.has("instanceid")) {
            c.setInstanceId(content.getInt("instanceid"));
        }

        if (content.has("missionid")) {
            // missionid is read as an int, while the task's own id is read as a long.
            c.setMissionId(content.getInt("missionid"));
        }

        if (content.has("title")) {
            c.setTitle(content.getString("title"));
        }

        if (content.has("description")) {
            c.setDescription(content.getString("description"));
        }

        if (content.has("type")) {
            // type is kept as a string here, unlike the numeric flags below.
            c.setType(content.getString("type"));
        }

        if (content.has("capscore")) {
            c.setCapScore(content.getInt("capscore"));
        }

        if (content.has("is_anyitem")) {
            c.setIsAnyItem(content.getInt("is_anyitem"));
        }

        if (content.has("capitem")) {
            c.setCapItem(content.getInt("capitem"));
        }

        if (content.has("showdetails")) {
            c.setShowDetails(content.getInt("showdetails"));
        }

        if (content.has("displayorder")) {
            c.setDisplayOrder(content.getInt("displayorder"));
        }

        if (content.has("timestamp_expired")) {
            c.setTimestampExpired(content.getInt("timestamp_expired"));
        }

        if (content.has("timestamp_created")) {
            c.setTimestampCreated(content.getInt("timestamp_created"));
        }

        if (content.has("timestamp_updated")) {
            c.setTimestampUpdated(content.getInt("timestamp_updated"));
        }

        if (content.has("totalScore")) {
            // totalScore, progress and completed use camel-case or single-word keys, unlike the
            // underscore keys above them.
            c.setTotalScore(content.getInt("totalScore"));
        }

        if (content.has("progress")) {
            c.setProgress(content.getInt("progress"));
        }

        if (content.has("completed")) {
            c.setCompleted(content.getInt("completed"));
        }

        return c;
    }

    @Override
    protected void onSyncFinished(List<CDMissionTask> insertedEntities, List<CDMissionTask> updatedEntities, List<CDMissionTask> removedEntities) {
        // The base class's bookkeeping runs first.
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);
        if (insertedEntities.size() > 0) {
            for (CDMissionTask t : insertedEntities) {
            }
        }
    }
}
