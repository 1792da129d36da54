/*
 * Maps one server module-icon JSON object to a new CDModuleIcon entity holding its SVG markup and
 * PNG link. It declares no files and adds no cleanup after a sync. Every field is required.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModuleIconDao;
import com.wellatia.main.greendao.CDModuleIcon;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class ModuleIconSync extends BaseSync<CDModuleIconDao, CDModuleIcon> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseModuleIcon(content, (CDModuleIcon) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<CDModuleIcon, Long> getDao() {
        return getModuleIconDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        // Null rather than an empty set, so icons report no file names, even though each carries a
        // pngLink.
        return null;
    }

    protected CDModuleIconDao getModuleIconDao() {
        return AppDatabase.daoSession.getCDModuleIconDao();
    }

    /**
     * Every field uses getX, so a single missing key, including timestamp_deleted on a row that
     * was never deleted, aborts with JSONException. The entity passed in is never read.
     */
    protected CDModuleIcon parseModuleIcon(JSONObject content, CDModuleIcon entity) throws JSONException {
        CDModuleIcon ci = new CDModuleIcon();
        ci.setId(content.getLong("id"));
        ci.setInstanceId(content.getInt("instanceid"));
        ci.setIconName(content.getString("icon_name"));
        ci.setSvg(content.getString("svg"));
        ci.setDeleted(content.getInt("deleted"));
        ci.setTimestampCreated(content.getInt("timestamp_created"));
        ci.setTimestampUpdated(content.getInt("timestamp_updated"));
        ci.setTimestampDeleted(content.getInt("timestamp_deleted"));
        // pngLink is the only camel-case key here. The others use underscores or one word.
        ci.setPngLink(content.getString("pngLink"));

        return ci;
    }
}
