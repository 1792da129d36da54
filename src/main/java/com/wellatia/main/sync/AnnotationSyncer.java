package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDAnnotationDao;
import com.wellatia.main.greendao.Note;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the user's notes keyed on "id". Notes name no files, so getFileNames gives null.
 */
public class AnnotationSyncer extends BaseSync<CDAnnotationDao, Note> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseNote(content, (Note) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<Note, Long> getDao() {
        return getAnnotationDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDAnnotationDao getAnnotationDao() {
        return AppDatabase.daoSession.getCDAnnotationDao();
    }

    /**
     * The id and event are required. The content defaults to 0 (a note of no content), the title
     * to "" and the other numbers to 0.
     */
    protected Note parseNote(JSONObject content, Note object) throws JSONException {
        Note n = new Note();

        n.setId(content.getLong("id"));
        n.setInstanceId(content.getInt("instanceid"));
        n.setContentId(content.optInt("contentid", 0));
        n.setTitle(content.optString("title", ""));
        n.setTypeId(content.optInt("typeid", 0));
        n.setSubTypeId(content.optInt("subtypeid", 0));
        n.setSortOrder(content.optInt("sortorder", 0));

        return n;
    }
}
