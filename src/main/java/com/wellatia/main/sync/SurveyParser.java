package com.wellatia.main.sync;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.CDSurveyItem;
import com.wellatia.main.greendao.CDSurveyItemDao;
import com.wellatia.main.greendao.CDSurveySection;
import com.wellatia.main.greendao.CDSurveySectionDao;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.greendao.AbstractDao;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Syncs surveys keyed on "surveyid", which fills both the row key and the survey id, stored for the
 * logged-in user (the owner). A survey row that carries "sections" replaces the stored sections of
 * that survey and their items with the ones given. Surveys name no files, so getFileNames gives
 * null.
 */
public class SurveyParser extends BaseSync<CDSurveyDao, CDSurvey> {
    @Override
    protected Object parse(JSONObject content, Object object) throws JSONException {
        return parseSurvey(content, (CDSurvey) object);
    }

    @Override
    protected String getKeyField() {
        return "surveyid";
    }

    @Override
    protected AbstractDao<CDSurvey, Long> getDao() {
        return getSurveyDao();
    }

    @Override
    protected Set<String> getFileNames(JSONObject content) {
        return null;
    }

    /**
     * Stores the surveys, then the sections of each survey row that carries them.
     */
    @Override
    public void sync(JSONArray rows) {
        super.sync(rows);

        if (rows == null) {
            return;
        }
        for (int i = 0; i < rows.length(); i++) {
            JSONObject content = rows.optJSONObject(i);
            if (content == null || !content.has("sections")) {
                continue;
            }
            try {
                saveSections(content.getInt("surveyid"), content.getJSONArray("sections"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /** Stores one survey; the same as process. */
    public void save(JSONObject content) {
        process(content);
    }

    protected CDSurveyDao getSurveyDao() {
        return AppDatabase.daoSession.getCDSurveyDao();
    }

    protected CDSurveySectionDao getSurveySectionDao() {
        return AppDatabase.daoSession.getCDSurveySectionDao();
    }

    protected CDSurveyItemDao getSurveyItemDao() {
        return AppDatabase.daoSession.getCDSurveyItemDao();
    }

    /**
     * The ids and the event are required; the title and description default to "".
     */
    protected CDSurvey parseSurvey(JSONObject content, CDSurvey object) throws JSONException {
        CDSurvey s = new CDSurvey();

        s.setId(content.getLong("surveyid"));
        s.setSurveyId(content.getInt("surveyid"));
        s.setEventId(content.getInt("instanceid"));
        s.setOwnerId(AppConstants.ownerId);
        s.setTitle(content.optString("title", ""));
        s.setDescription(content.optString("description", ""));

        return s;
    }

    /**
     * Deletes the owner's stored sections of the survey and their items, then stores the given
     * sections ("sectionid") and their "items" ("itemid", with the question's text, type, comma-separated
     * choices and required flag 1). A section or item missing its id is skipped.
     */
    private void saveSections(int surveyId, JSONArray sections) {
        CDSurveySectionDao sectionDao = getSurveySectionDao();
        CDSurveyItemDao itemDao = getSurveyItemDao();

        List<CDSurveySection> storedSections = sectionDao.queryBuilder()
                .where(CDSurveySectionDao.Properties.SurveyId.eq(surveyId),
                        CDSurveySectionDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .list();
        List<Object> storedSectionIds = new ArrayList<>();
        for (CDSurveySection section : storedSections) {
            storedSectionIds.add(section.getSectionId());
        }
        if (!storedSectionIds.isEmpty()) {
            itemDao.deleteInTx(itemDao.queryBuilder()
                    .where(CDSurveyItemDao.Properties.SectionId.in(storedSectionIds),
                            CDSurveyItemDao.Properties.OwnerId.eq(AppConstants.ownerId))
                    .list());
        }
        sectionDao.deleteInTx(storedSections);

        for (int i = 0; i < sections.length(); i++) {
            JSONObject sectionJson = sections.optJSONObject(i);
            if (sectionJson == null) {
                continue;
            }
            try {
                CDSurveySection section = new CDSurveySection();
                section.setId(sectionJson.getLong("sectionid"));
                section.setSectionId(sectionJson.getInt("sectionid"));
                section.setSurveyId(surveyId);
                section.setOwnerId(AppConstants.ownerId);
                section.setSortOrder(sectionJson.optInt("sortorder", 0));
                sectionDao.insertOrReplace(section);

                JSONArray items = sectionJson.optJSONArray("items");
                for (int j = 0; items != null && j < items.length(); j++) {
                    JSONObject itemJson = items.optJSONObject(j);
                    if (itemJson == null || !itemJson.has("itemid")) {
                        continue;
                    }
                    CDSurveyItem item = new CDSurveyItem();
                    item.setId(itemJson.getLong("itemid"));
                    item.setSectionId(section.getSectionId());
                    item.setOwnerId(AppConstants.ownerId);
                    item.setSortOrder(itemJson.optInt("sortorder", 0));
                    item.setQuestion(itemJson.optString("question", ""));
                    item.setType(itemJson.optString("type", "text"));
                    item.setChoices(itemJson.optString("choices", ""));
                    item.setRequired(itemJson.optInt("required", 0) == 1);
                    itemDao.insertOrReplace(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
