package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDTagDao;
import com.wellatia.main.greendao.PersonnelSession;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs agenda tags keyed on "id", the tag id that schedule tags name in "tagid". Tags name no
 * files, so getFileNames gives null.
 */
public class TagParser extends BaseSync<CDTagDao, PersonnelSession> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseTag(content, (PersonnelSession) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<PersonnelSession, Long> getDao() {
        return getTagDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDTagDao getTagDao() {
        return AppDatabase.daoSession.getCDTagDao();
    }

    /**
     * The id, event and title are required. The colours and texts default to "", the category
     * and sort order to 0.
     */
    protected PersonnelSession parseTag(JSONObject content, PersonnelSession object) throws JSONException {
        PersonnelSession t = new PersonnelSession();

        t.setId(content.getLong("id"));
        t.setEventId(content.getInt("instanceid"));
        t.setTitle(content.getString("title"));
        t.setType(content.optString("type", ""));
        t.setBackgroundColor(content.optString("backgroundcolor", ""));
        t.setTextColor(content.optString("textcolor", ""));
        t.setSortOrder(content.optInt("sortorder", 0));
        t.setCategoryId(content.optInt("categoryid", 0));
        t.setDescription(content.optString("description", ""));

        if (content.has("timestamp_updated")) {
            t.setTimestampUpdated(content.getInt("timestamp_updated"));
        }

        return t;
    }
}
