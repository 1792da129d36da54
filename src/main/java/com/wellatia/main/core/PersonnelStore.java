/*
 * Extends PersonnelRepository with lookups that take the boxed ids Personnel rows and screens
 * carry. A null id returns an empty list or null before any query runs. The survey and
 * session-link queries are limited to AppConstants.ownerId, while modules are looked up by primary
 * key alone.
 */
package com.wellatia.main.core;

import android.content.Context;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDSchedulePersonnel;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyDao;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.exhibitor.PersonnelRepository;

import java.util.List;

/**
 * The speaker data of the current owner, with the lookups the speaker profile needs.
 */
public class PersonnelStore extends PersonnelRepository {

    /**
     * Delegates to the inherited int lookup.
     */
    public Personnel findPersonnel(int personnelId) {
        return getPersonnel(personnelId);
    }

    /**
     * The speaker's custom fields, for the boxed ids a Personnel row holds.
     */
    public List<com.wellatia.main.shared.model.CustomPersonnelField> getCustomFields(Context context, Long personnelId, Integer categoryId) {
        // A missing id returns an empty list rather than null, so callers can loop over the result
        // without a check.
        if (personnelId == null || categoryId == null) {
            return new java.util.ArrayList<>();
        }
        // Unboxes both ids and calls the inherited int overload.
        return getCustomFields(context, personnelId.intValue(), categoryId.intValue());
    }

    /**
     * The feedback survey of a speaker, or null when the speaker has none stored.
     */
    public CDSurvey getBookmark(Context context, Long personnelId, Integer categoryId) {
        // Without an id there is nothing to look up.
        if (personnelId == null) {
            return null;
        }
        Personnel personnel = getPersonnel(personnelId.intValue());
        // A survey id of zero or below counts as no survey. For example, surveyId 0 returns null
        // without querying the survey table.
        if (personnel == null || personnel.getSurveyId() == null || personnel.getSurveyId() <= 0) {
            return null;
        }
        // Returns null when this owner has no survey stored under that id.
        return AppDatabase.daoSession.getCDSurveyDao().queryBuilder()
                .where(CDSurveyDao.Properties.SurveyId.eq(personnel.getSurveyId()),
                        CDSurveyDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .limit(1)
                .unique();
    }

    /**
     * Removes the speaker's links to sessions.
     */
    public void deleteSchedulePersonnels(int personnelId) {
        // The links are loaded first, then removed together in one transaction by deleteInTx. An
        // empty list removes nothing.
        List<CDSchedulePersonnel> links = AppDatabase.daoSession.getCDSchedulePersonnelDao().queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.PersonnelId.eq(personnelId),
                        CDSchedulePersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .list();
        AppDatabase.daoSession.getCDSchedulePersonnelDao().deleteInTx(links);
    }

    public CDModule getModule(Integer moduleId) {
        // A null module id returns null instead of failing on unboxing.
        if (moduleId == null) {
            return null;
        }
        return AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                .where(CDModuleDao.Properties.Id.eq(moduleId.longValue()))
                .limit(1)
                .unique();
    }
}
