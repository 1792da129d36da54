package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDDayDao;
import com.wellatia.main.greendao.Day;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs agenda days keyed on "id", the day id that sessions name in "dayid". Days name no files,
 * so getFileNames gives null.
 */
public class DayParser extends BaseSync<CDDayDao, Day> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseDay(content, (Day) object);
    }

    @Override
    protected String getKeyField() {
        return "id";
    }

    @Override
    protected AbstractDao<Day, Long> getDao() {
        return getDayDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the days of a personnel's profile; the same as sync. */
    public void saveAll(JSONArray rows) {
        sync(rows);
    }

    protected CDDayDao getDayDao() {
        return AppDatabase.daoSession.getCDDayDao();
    }

    /**
     * Every key is required, since days are ordered by their sort order.
     */
    protected Day parseDay(JSONObject content, Day object) throws JSONException {
        Day d = new Day();

        d.setId(content.getLong("id"));
        d.setEventId(content.getInt("instanceid"));
        d.setName(content.getString("name"));
        d.setSortOrder(content.getInt("sortorder"));

        return d;
    }
}
