package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDPersonnelCategoryField;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the custom fields of speaker categories keyed on "fieldid", which fills both the row key
 * and the field id, stored for the logged-in user (the owner). Fields name no files, so
 * getFileNames gives null.
 */
public class SpeakerCategoryFieldSyncer extends BaseSync<CDPersonnelCategoryFieldDao, CDPersonnelCategoryField> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseField(content, (CDPersonnelCategoryField) object);
    }

    @Override
    protected String getKeyField() {
        return "fieldid";
    }

    @Override
    protected AbstractDao<CDPersonnelCategoryField, Long> getDao() {
        return getCustomFieldDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the fields; the same as sync. */
    public void saveAll(JSONArray rows) {
        sync(rows);
    }

    protected CDPersonnelCategoryFieldDao getCustomFieldDao() {
        return AppDatabase.daoSession.getCDPersonnelCategoryFieldDao();
    }

    /**
     * The field id, category and label are required; the sort order defaults to 0.
     */
    protected CDPersonnelCategoryField parseField(JSONObject content, CDPersonnelCategoryField object) throws JSONException {
        CDPersonnelCategoryField f = new CDPersonnelCategoryField();

        f.setId(content.getLong("fieldid"));
        f.setFieldId(content.getInt("fieldid"));
        f.setCategoryId(content.getInt("categoryid"));
        f.setOwnerId(AppConstants.ownerId);
        f.setLabel(content.getString("label"));
        f.setSortOrder(content.optInt("sortorder", 0));

        return f;
    }
}
