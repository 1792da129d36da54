package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDSchedule;
import com.wellatia.main.greendao.CDScheduleDao;

import java.util.Locale;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs agenda sessions keyed on "scheduleid", which fills both the row key and the schedule id.
 * Sessions name no files, so getFileNames gives null.
 */
public class ScheduleParser extends BaseSync<CDScheduleDao, CDSchedule> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseSchedule(content, (CDSchedule) object);
    }

    @Override
    protected String getKeyField() {
        return "scheduleid";
    }

    @Override
    protected AbstractDao<CDSchedule, Long> getDao() {
        return getScheduleDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the sessions of a personnel's profile; the same as sync. */
    public void saveAll(JSONArray rows) {
        sync(rows);
    }

    protected CDScheduleDao getScheduleDao() {
        return AppDatabase.daoSession.getCDScheduleDao();
    }

    /**
     * The ids, times and sort order are required, since the agenda sorts on them. Text keys
     * default to "" when absent. The sort keys order bookmarked sessions by start time, then sort
     * order, then title.
     */
    protected CDSchedule parseSchedule(JSONObject content, CDSchedule object) throws JSONException {
        CDSchedule s = new CDSchedule();

        s.setId(content.getLong("scheduleid"));
        s.setScheduleId(content.getInt("scheduleid"));
        s.setInstanceId(content.getInt("instanceid"));
        s.setDayId(content.getInt("dayid"));
        s.setTitle(content.getString("title"));
        s.setVenue(content.optString("venue", ""));
        s.setDescription(content.optString("description", ""));
        s.setStartTime(content.getInt("starttime"));
        s.setEndTime(content.getInt("endtime"));
        s.setHasDetails(content.optInt("hasdetails", 0));
        s.setSortOrder(content.getInt("sortorder"));
        s.setWorkshop(content.optInt("workshop", 0));

        s.setPrimarySortKey(String.format(Locale.US, "%012d", s.getStartTime()));
        s.setSecondarySortKey(String.format(Locale.US, "%012d", s.getSortOrder()));
        s.setTertiarySortKey(s.getTitle());

        return s;
    }
}
