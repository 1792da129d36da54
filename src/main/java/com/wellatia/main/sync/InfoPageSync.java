/*
 * Maps one server info-page JSON object to a new InfoPage entity and reports its picture as the
 * row's file. When a sync finishes, it deletes the picture file of each removed page. parse casts
 * the given object to InfoPage, but parseInfoPage ignores it and always builds a fresh entity.
 */
package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDInfoPageDao;
import com.wellatia.main.greendao.InfoPage;
import com.wellatia.main.shared.util.FileUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

public class InfoPageSync extends BaseSync<CDInfoPageDao, InfoPage> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseInfoPage(content, (InfoPage) object);
    }

    @Override
    protected String getKeyField() {
        // The same key feeds both the Long primary key and the int InfoPageId in parseInfoPage.
        return "infopageid";
    }

    @Override
    protected AbstractDao<InfoPage, Long> getDao() {
        return getInfoPageDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) throws JSONException {
        Set<String> fileNames = new HashSet<String>();

        // getString throws JSONException when pagepicture is absent, so every info page must name
        // a picture.
        fileNames.add(content.getString("pagepicture"));

        return fileNames;
    }

    protected CDInfoPageDao getInfoPageDao() {
        return AppDatabase.daoSession.getCDInfoPageDao();
    }

    protected InfoPage parseInfoPage(JSONObject content, InfoPage entity) throws JSONException  {
        InfoPage ediPage = new InfoPage();

        ediPage.setId(content.getLong("infopageid"));
        ediPage.setInfoPageId(content.getInt("infopageid"));
        ediPage.setInstanceId(content.getInt("instanceid"));
        ediPage.setPageTitle(content.getString("pagetitle"));
        ediPage.setPageSubtitle(content.getString("pagesubtitle"));
        ediPage.setPagePicture(content.getString("pagepicture"));
        ediPage.setPageLeftHand(content.getString("pagelefthand"));
        ediPage.setTag(content.getString("tag"));
        ediPage.setType(content.getInt("type"));
        ediPage.setIsWelcome(content.getInt("isWelcome"));
        // displayorder and timestamp_updated go through Integer.parseInt. Text that is not a whole
        // number, such as "3.5", throws NumberFormatException rather than JSONException.
        ediPage.setDisplayOrder(Integer.parseInt(content.getString("displayorder")));
        ediPage.setTimestampUpdated(Integer.parseInt(content.getString("timestamp_updated")));

        if (content.has("moduleid")) {
            // moduleid and hidden are optional but take the same parseInt path as above when
            // present.
            ediPage.setModuleId(Integer.parseInt(content.getString("moduleid")));
        }

        if (content.has("hidden")) {
            ediPage.setHidden(Integer.parseInt(content.getString("hidden")));
        }

        if (content.has("contentCount")) {
            // Unlike the other counts, contentCount is read with getInt, so it keeps getInt's
            // number handling.
            ediPage.setContentCount(content.getInt("contentCount"));
        }

        return ediPage;
    }

    @Override
    protected void onSyncFinished(List<InfoPage> insertedEntities, List<InfoPage> updatedEntities, List<InfoPage> removedEntities) {
        super.onSyncFinished(insertedEntities, updatedEntities, removedEntities);

        // Deletes the same pagepicture name that getFileNames reports, once for each removed page.
        if (removedEntities.size() > 0) {
            for (InfoPage p : removedEntities) {
                FileUtils.deleteFile(p.getPagePicture());
            }
        }
    }
}
