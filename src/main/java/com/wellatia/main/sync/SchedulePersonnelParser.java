package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDSchedulePersonnel;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the links between sessions and speakers, stored for the logged-in user (the owner). A
 * link has no id of its own: it is keyed on its session, speaker, event and owner, so a link
 * stored again replaces the earlier row.
 */
public class SchedulePersonnelParser {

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
                replace(parseSchedulePersonnel(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Stores the links of a personnel's profile; the same as parse. */
    public void saveAll(JSONArray rows) {
        parse(rows);
    }

    protected CDSchedulePersonnelDao getSchedulePersonnelDao() {
        return AppDatabase.daoSession.getCDSchedulePersonnelDao();
    }

    /**
     * The session, speaker and event are required; the sort order defaults to 0.
     */
    protected CDSchedulePersonnel parseSchedulePersonnel(JSONObject content) throws JSONException {
        CDSchedulePersonnel sp = new CDSchedulePersonnel();

        sp.setScheduleId(content.getInt("scheduleid"));
        sp.setPersonnelId(content.getInt("personnelid"));
        sp.setEventId(content.getInt("instanceid"));
        sp.setOwnerId(AppConstants.ownerId);
        sp.setSortOrder(content.optInt("sortorder", 0));

        return sp;
    }

    private void replace(CDSchedulePersonnel sp) {
        CDSchedulePersonnelDao dao = getSchedulePersonnelDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.ScheduleId.eq(sp.getScheduleId()),
                        CDSchedulePersonnelDao.Properties.PersonnelId.eq(sp.getPersonnelId()),
                        CDSchedulePersonnelDao.Properties.EventId.eq(sp.getEventId()),
                        CDSchedulePersonnelDao.Properties.OwnerId.eq(sp.getOwnerId()))
                .list());
        dao.insert(sp);
    }
}
