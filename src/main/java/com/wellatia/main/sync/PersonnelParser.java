package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDPersonnelDao;
import com.wellatia.main.greendao.Personnel;

import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs speakers keyed on "personnelid", which fills both the row key and the personnel id. Rows
 * are stored for the logged-in user (the owner). Photos are not listed as files, so getFileNames
 * gives null.
 */
public class PersonnelParser extends BaseSync<CDPersonnelDao, Personnel> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parsePersonnel(content, (Personnel) object);
    }

    @Override
    protected String getKeyField() {
        return "personnelid";
    }

    @Override
    protected AbstractDao<Personnel, Long> getDao() {
        return getPersonnelDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /** Stores one personnel; the same as process. */
    public void save(JSONObject content) {
        process(content);
    }

    protected CDPersonnelDao getPersonnelDao() {
        return AppDatabase.daoSession.getCDPersonnelDao();
    }

    /**
     * Only the ids and names are required. The category, module, survey, hidden flag and sort
     * order default to 0, so a personnel without a category is listed under "Others". Text keys
     * default to "".
     */
    protected Personnel parsePersonnel(JSONObject content, Personnel object) throws JSONException {
        Personnel p = new Personnel();

        p.setId(content.getLong("personnelid"));
        p.setPersonnelId(content.getInt("personnelid"));
        p.setEventId(content.getInt("instanceid"));
        p.setOwnerId(AppConstants.ownerId);
        p.setFirstName(content.getString("firstname"));
        p.setLastName(content.getString("lastname"));
        p.setCategoryId(content.optInt("categoryid", 0));
        p.setUserId(content.optInt("userid", 0));
        p.setModuleId(content.optInt("moduleid", 0));
        p.setSurveyId(content.optInt("surveyid", 0));
        p.setHidden(content.optInt("hidden", 0));
        p.setSortOrder(content.optInt("sortorder", 0));
        p.setJobTitle(content.optString("jobtitle", ""));
        p.setCompany(content.optString("company", ""));
        p.setDepartment(content.optString("department", ""));
        p.setDescription(content.optString("description", ""));
        p.setImageUrl(content.optString("photourl", ""));
        p.setPhone(content.optString("phone", ""));
        p.setAddress(content.optString("address", ""));
        p.setEmail(content.optString("email", ""));
        p.setTwitter(content.optString("twitter", ""));
        p.setFacebook(content.optString("facebook", ""));
        p.setLinkedIn(content.optString("linkedin", ""));
        p.setGooglePlus(content.optString("googleplus", ""));
        p.setLine(content.optString("line", ""));
        p.setWeChat(content.optString("wechat", ""));

        return p;
    }
}
