package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.BMMeeting;
import com.wellatia.main.greendao.CDBmMeetingDao;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs business-matching meetings keyed on "bmmeetingid", which fills both the row key and the
 * meeting id. Meetings name no files, so getFileNames gives null.
 */
public class BmMeetingImporter extends BaseSync<CDBmMeetingDao, BMMeeting> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseMeeting(content, (BMMeeting) object);
    }

    @Override
    protected String getKeyField() {
        return "bmmeetingid";
    }

    @Override
    protected AbstractDao<BMMeeting, Long> getDao() {
        return getBmMeetingDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores the meetings; the same as sync. */
    public void importMeetings(JSONArray rows) {
        sync(rows);
    }

    protected CDBmMeetingDao getBmMeetingDao() {
        return AppDatabase.daoSession.getCDBmMeetingDao();
    }

    /**
     * The ids, event, times, both users and the status are required. Texts default to "", the
     * type to "bm" and the other numbers to 0.
     */
    protected BMMeeting parseMeeting(JSONObject content, BMMeeting object) throws JSONException {
        BMMeeting m = new BMMeeting();

        m.setId(content.getLong("bmmeetingid"));
        m.setBmMeetingId(content.getInt("bmmeetingid"));
        m.setInstanceId(content.getInt("instanceid"));
        m.setTimestampStart(content.getInt("timestamp_start"));
        m.setTimestampEnd(content.getInt("timestamp_end"));
        m.setRequestorUserId(content.getInt("requestor_userid"));
        m.setRequesteeUserId(content.getInt("requestee_userid"));
        m.setStatus(content.getInt("status"));
        m.setDuration(content.optInt("duration", 0));
        m.setBoothId(content.optInt("boothid", 0));
        m.setVenue(content.optString("venue", ""));
        m.setMessage(content.optString("message", ""));
        m.setMatchingInterest(content.optString("matchinginterest", ""));
        m.setType(content.optString("type", "bm"));
        m.setPrivate(content.optInt("private", 0));
        m.setUniqueId(content.optString("uniqueid", ""));
        m.setReason(content.optString("reason", ""));
        m.setTimestampCreated(content.optInt("timestamp_created", 0));
        m.setTimestampUpdated(content.optInt("timestamp_updated", 0));

        return m;
    }
}
