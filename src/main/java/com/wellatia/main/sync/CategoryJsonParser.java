package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.CDPersonnelCategoryDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs speaker categories keyed on "categoryid", which fills both the row key and the category
 * id, stored for the logged-in user (the owner). Categories name no files, so getFileNames gives
 * null.
 */
public class CategoryJsonParser extends BaseSync<CDPersonnelCategoryDao, CDPersonnelCategory> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseCategory(content, (CDPersonnelCategory) object);
    }

    @Override
    protected String getKeyField() {
        return "categoryid";
    }

    @Override
    protected AbstractDao<CDPersonnelCategory, Long> getDao() {
        return getPersonnelCategoryDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDPersonnelCategoryDao getPersonnelCategoryDao() {
        return AppDatabase.daoSession.getCDPersonnelCategoryDao();
    }

    /**
     * The category id, event and name are required; the module and sort order default to 0.
     */
    protected CDPersonnelCategory parseCategory(JSONObject content, CDPersonnelCategory object) throws JSONException {
        CDPersonnelCategory c = new CDPersonnelCategory();

        c.setId(content.getLong("categoryid"));
        c.setCategoryId(content.getInt("categoryid"));
        c.setEventId(content.getInt("instanceid"));
        c.setOwnerId(AppConstants.ownerId);
        c.setName(content.getString("name"));
        c.setModuleId(content.optInt("moduleid", 0));
        c.setSortOrder(content.optInt("sortorder", 0));

        return c;
    }
}
