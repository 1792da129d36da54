package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDScheduleTagDao;
import com.wellatia.main.greendao.ScheduleTagEntity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the links between sessions and tags. A link has no id of its own: it is keyed on its
 * session, tag and event, so a link stored again replaces the earlier row.
 */
public class ScheduleTagParser {

    /**
     * Stores every link of the array. A row missing a required key is skipped. A null array
     * stores nothing.
     */
    public void parse(JSONArray rows) {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null) {
                continue;
            }
            try {
                replace(parseScheduleTag(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected CDScheduleTagDao getScheduleTagDao() {
        return AppDatabase.daoSession.getCDScheduleTagDao();
    }

    /**
     * The session, tag and event are required; the category defaults to 0.
     */
    protected ScheduleTagEntity parseScheduleTag(JSONObject content) throws JSONException {
        ScheduleTagEntity t = new ScheduleTagEntity();

        t.setScheduleId(content.getInt("scheduleid"));
        t.setTagId(content.getInt("tagid"));
        t.setEventId(content.getInt("instanceid"));
        t.setCategoryId(content.optInt("categoryid", 0));

        return t;
    }

    private void replace(ScheduleTagEntity t) {
        CDScheduleTagDao dao = getScheduleTagDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(CDScheduleTagDao.Properties.ScheduleId.eq(t.getScheduleId()),
                        CDScheduleTagDao.Properties.TagId.eq(t.getTagId()),
                        CDScheduleTagDao.Properties.EventId.eq(t.getEventId()))
                .list());
        dao.insert(t);
    }
}
