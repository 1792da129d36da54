package com.wellatia.main.sync;

import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDCheckinDao;
import com.wellatia.main.greendao.CheckinRecord;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stores the check-ins that scanned codes resolve to, keyed on "checkinid", which fills both the
 * row key and the check-in id, so the scanner finds them by code afterwards. Images are loaded
 * when shown, so getFileNames gives null.
 */
public class CheckinHandler extends BaseSync<CDCheckinDao, CheckinRecord> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseCheckin(content, (CheckinRecord) object);
    }

    @Override
    protected String getKeyField() {
        return "checkinid";
    }

    @Override
    protected AbstractDao<CheckinRecord, Long> getDao() {
        return getCheckinDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    protected CDCheckinDao getCheckinDao() {
        return AppDatabase.daoSession.getCDCheckinDao();
    }

    /**
     * The id, event, code and type are required. Texts default to "" and numbers to 0. The time of
     * the last check-in is the app's own, so a stored record keeps it.
     */
    protected CheckinRecord parseCheckin(JSONObject content, CheckinRecord object) throws JSONException {
        CheckinRecord c = new CheckinRecord();

        c.setId(content.getLong("checkinid"));
        c.setCheckinId(content.getInt("checkinid"));
        c.setInstanceId(content.getInt("instanceid"));
        c.setQrcode(content.getString("qrcode"));
        c.setType(content.getString("type"));
        c.setModuleKey(content.optString("modulekey", ""));
        c.setModuleId(content.optInt("moduleid", 0));
        c.setItemId(content.optInt("itemid", 0));
        c.setTitle(content.optString("title", ""));
        c.setMessage(content.optString("message", ""));
        c.setFallbackTitle(content.optString("fallbacktitle", ""));
        c.setFallbackMessage(content.optString("fallbackmessage", ""));
        c.setData(content.optString("data", ""));
        c.setImageUrl(content.optString("imageurl", ""));
        c.setTrigger(content.optString("trigger", ""));
        c.setIsImmediate(content.optInt("isimmediate", 0));

        if (object != null) {
            c.setTriggeredAt(object.getTriggeredAt());
        }

        return c;
    }
}
