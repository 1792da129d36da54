package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProjectFolder;
import com.wellatia.main.greendao.CDProjectFolderDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs document folders keyed on "projectfolderid", which fills both the row key and the folder
 * id. Folders are stored for the logged-in user. Folders name no files, so getFileNames gives
 * null.
 */
public class ProjectFolderParser extends BaseSync<CDProjectFolderDao, CDProjectFolder> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseProjectFolder(content, (CDProjectFolder) object);
    }

    @Override
    protected String getKeyField() {
        return "projectfolderid";
    }

    @Override
    protected AbstractDao<CDProjectFolder, Long> getDao() {
        return getProjectFolderDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDProjectFolderDao getProjectFolderDao() {
        return AppDatabase.daoSession.getCDProjectFolderDao();
    }

    /**
     * The folder id, event, module and name are required. The parent defaults to 0, a top-level
     * folder, and the sort order to 0.
     */
    protected CDProjectFolder parseProjectFolder(JSONObject content, CDProjectFolder object) throws JSONException {
        CDProjectFolder f = new CDProjectFolder();

        f.setId(content.getLong("projectfolderid"));
        f.setFolderId(content.getInt("projectfolderid"));
        f.setInstanceId(content.getInt("instanceid"));
        f.setModuleId(content.getInt("moduleid"));
        f.setName(content.getString("name"));
        f.setParentId(content.optInt("parentid", 0));
        f.setSortOrder(content.optInt("sortorder", 0));
        f.setUser(AppConstants.userId);

        return f;
    }
}
