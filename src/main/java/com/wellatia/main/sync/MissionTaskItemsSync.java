package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDMissionTaskItem;
import com.wellatia.main.greendao.CDMissionTaskItemDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the items a mission task points at. An item has no id of its own: it is keyed on its
 * task, type and item, so an item stored again replaces the earlier row.
 */
public class MissionTaskItemsSync {

    /**
     * Stores every item of the array. A row missing a key is skipped. A null array stores
     * nothing.
     */
    public void sync(JSONArray rows) {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null) {
                continue;
            }
            try {
                replace(parseTaskItem(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected CDMissionTaskItemDao getMissionTaskItemDao() {
        return AppDatabase.daoSession.getCDMissionTaskItemDao();
    }

    /**
     * Every key is required: the task ("missiontaskid"), the item's type and its id.
     */
    protected CDMissionTaskItem parseTaskItem(JSONObject content) throws JSONException {
        CDMissionTaskItem item = new CDMissionTaskItem();

        item.setMissionTaskId(content.getInt("missiontaskid"));
        item.setItemType(content.getString("itemtype"));
        item.setItemId(content.getInt("itemid"));

        return item;
    }

    private void replace(CDMissionTaskItem item) {
        CDMissionTaskItemDao dao = getMissionTaskItemDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(CDMissionTaskItemDao.Properties.MissionTaskId.eq(item.getMissionTaskId()),
                        CDMissionTaskItemDao.Properties.ItemType.eq(item.getItemType()),
                        CDMissionTaskItemDao.Properties.ItemId.eq(item.getItemId()))
                .list());
        dao.insert(item);
    }
}
