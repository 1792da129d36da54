/*
 * Maps one server project JSON object to a new CDProject entity and reports its attached file.
 * When a sync finishes, it deletes the file of each removed project. Every field is required, so a
 * project row without any key, the file included, fails to parse.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDProject;
import com.wellatia.main.greendao.CDProjectDao;
import com.wellatia.main.shared.util.FileUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class ProjectSync extends BaseSync<CDProjectDao, CDProject> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        // Throws ClassCastException for anything but a CDProject or null.
        return parseProject(content, (CDProject) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<CDProject, Long> getDao() {
        return getProjectDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) throws JSONException {
        Set<String> fileNames = new HashSet<>();

        // getString throws JSONException when file is absent, so every project must name a file.
        fileNames.add(content.getString("file"));

        return fileNames;
    }

    protected CDProjectDao getProjectDao() {
        return AppDatabase.daoSession.getCDProjectDao();
    }

    /**
     * Every field uses getX, so any missing or mistyped key aborts with JSONException. The entity
     * passed in is never read.
     */
    protected CDProject parseProject(JSONObject content, CDProject entity) throws JSONException  {
        CDProject p = new CDProject();

        p.setId(content.getLong("id"));
        // The same "id" value fills both the Long primary key and the int ProjectId.
        p.setProjectId(content.getInt("id"));
        p.setName(content.getString("name"));
        p.setDescription(content.getString("description"));
        p.setInstanceId(content.getInt("instanceid"));
        p.setPrivateId(content.getInt("privateid"));
        p.setGroupId(content.getInt("groupid"));
        p.setFile(content.getString("file"));
        p.setPassword(content.getString("password"));
        p.setParentId(content.getInt("parentid"));
        p.setDisableEmail(content.getInt("disableemail"));
        p.setType(content.getString("type"));
        p.setShareStatus(content.getInt("sharestatus"));
        p.setDisplayOrder(content.getInt("displayorder"));
        p.setHidden(content.getInt("hidden"));
        p.setTimestampCreated(content.getInt("timestamp_created"));
        p.setTimestampUpdated(content.getInt("timestamp_updated"));

        return p;
    }

    @Override
    protected void onSyncFinished(List<CDProject> insertedEntities, List<CDProject> updatedEntities, List<CDProject> removedEntities) {
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);
        // Deletes the same file name that getFileNames reports, once for each removed project.
        if (removedEntities.size() > 0) {
            for (CDProject p : removedEntities) {
                FileUtils.deleteFile(p.getFile());
            }
        }
    }
}
