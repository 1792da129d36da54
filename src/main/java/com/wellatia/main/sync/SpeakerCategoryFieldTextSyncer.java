package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldText;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldTextDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs the values speakers have in custom fields, stored for the logged-in user (the owner). A
 * value has no id of its own: it is keyed on its field, speaker and owner, so a value stored again
 * replaces the earlier row.
 */
public class SpeakerCategoryFieldTextSyncer {

    /**
     * Stores every value of the array. A row missing a required key is skipped. A null array
     * stores nothing.
     */
    public void saveAll(JSONArray rows) {
        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null) {
                continue;
            }
            try {
                replace(parseFieldText(content));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    protected CDPersonnelCategoryFieldTextDao getCustomFieldTextDao() {
        return AppDatabase.daoSession.getCDPersonnelCategoryFieldTextDao();
    }

    /**
     * The field and speaker are required; the value defaults to "".
     */
    protected CDPersonnelCategoryFieldText parseFieldText(JSONObject content) throws JSONException {
        CDPersonnelCategoryFieldText t = new CDPersonnelCategoryFieldText();

        t.setFieldId(content.getInt("fieldid"));
        t.setPersonnelId(content.getInt("personnelid"));
        t.setOwnerId(AppConstants.ownerId);
        t.setValue(content.optString("value", ""));

        return t;
    }

    private void replace(CDPersonnelCategoryFieldText t) {
        CDPersonnelCategoryFieldTextDao dao = getCustomFieldTextDao();
        dao.deleteInTx(dao.queryBuilder()
                .where(CDPersonnelCategoryFieldTextDao.Properties.FieldId.eq(t.getFieldId()),
                        CDPersonnelCategoryFieldTextDao.Properties.PersonnelId.eq(t.getPersonnelId()),
                        CDPersonnelCategoryFieldTextDao.Properties.OwnerId.eq(t.getOwnerId()))
                .list());
        dao.insert(t);
    }
}
