/*
 * Maps one server module JSON object to a new CDModule entity with its name, ordering, activation
 * flag, setting options and icon reference. It declares no files and adds no cleanup after a sync.
 * Every field is required, so a row that lacks any key fails to parse.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleSync extends BaseSync<CDModuleDao, CDModule> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseModule(content, (CDModule) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<CDModule, Long> getDao() {
        return getModuleDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        // Null rather than an empty set, so modules report no file names.
        return null;
    }

    protected CDModuleDao getModuleDao() {
        return AppDatabase.daoSession.getCDModuleDao();
    }

    /**
     * Each getX call throws JSONException on a missing or mistyped key. The entity passed in is
     * never read.
     */
    protected CDModule parseModule(JSONObject content, CDModule object) throws JSONException {
        CDModule t = new CDModule();

        t.setId(content.getLong("id"));
        t.setTimestampCreated(content.getInt("timestamp_created"));
        t.setTimestampUpdated(content.getInt("timestamp_updated"));
        t.setInstanceId(content.getInt("instanceid"));
        // moduleid is a separate int field from the Long primary key read from "id".
        t.setModuleId(content.getInt("moduleid"));
        t.setModuleName(content.getString("modulename"));
        t.setDisplayOrder(content.getInt("displayorder"));
        t.setActivated(content.getInt("activated"));
        t.setSettingName(content.getString("settingname"));
        t.setOptions(content.getString("options"));
        // iconid and icon_color are kept as given, with no lookup of the icon here.
        t.setIconId(content.getInt("iconid"));
        t.setIconColor(content.getString("icon_color"));

        return t;
    }
}
