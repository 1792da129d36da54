/*
 * Looks up, lists and deletes the stored speakers and speaker categories of one module, always
 * limited to the event in AppConstants.eventId. Category rows hold no module id, so categoryIds
 * derives a module's categories from the category ids on its speaker rows, and both category
 * methods depend on that. This is why deleteCategoriesByModule has to run while the speakers are
 * still stored. Both delete methods run one bulk SQL delete and then clear the DAO's cached
 * entities.
 */
package com.wellatia.main.core;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.CDPersonnelCategoryDao;
import com.wellatia.main.greendao.CDPersonnelDao;
import com.wellatia.main.greendao.Personnel;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Speakers and speaker categories of one speaker module of the entered event.
 */
public class PersonnelDbHelper {

    /**
     * The int id is widened to long to match the Id property. limit(1) keeps greenDAO's unique()
     * from throwing on several rows, and unique() returns null when nothing matches.
     */
    public CDModule getModuleById(int moduleId) {
        return AppDatabase.daoSession.getCDModuleDao().queryBuilder()
                .where(CDModuleDao.Properties.Id.eq((long) moduleId))
                .limit(1)
                .unique();
    }

    /**
     * The categories the module's speakers belong to.
     */
    public List<CDPersonnelCategory> getPersonnelCategories(int moduleId) {
        // The ids come from every speaker of the module, hidden ones included. So a category
        // holding only hidden speakers is still listed, even though getPersonnelByCategory returns
        // nothing for it.
        return AppDatabase.daoSession.getCDPersonnelCategoryDao().queryBuilder()
                .where(CDPersonnelCategoryDao.Properties.CategoryId.in(categoryIds(moduleId)),
                        CDPersonnelCategoryDao.Properties.EventId.eq(AppConstants.eventId))
                .orderAsc(CDPersonnelCategoryDao.Properties.SortOrder)
                .list();
    }

    /**
     * Gathers the distinct, non-null category ids of every speaker of the module in this event,
     * with no Hidden filter.
     */
    private List<Integer> categoryIds(int moduleId) {
        // LinkedHashSet drops repeats and keeps the order in which ids are first seen. For
        // example, speakers with categories 3, 5, 3 and null give [3, 5].
        Set<Integer> ids = new LinkedHashSet<>();
        for (Personnel personnel : AppDatabase.daoSession.getCDPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.ModuleId.eq(moduleId),
                        CDPersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                .list()) {
            // Speakers without a category add nothing, so a module where no speaker has a category
            // yields an empty list.
            if (personnel.getCategoryId() != null) {
                ids.add(personnel.getCategoryId());
            }
        }
        // Copied into a List because greenDAO's in() condition takes a collection of values.
        return new ArrayList<>(ids);
    }

    /**
     * The visible speakers of one category of the module.
     */
    public List<Personnel> getPersonnelByCategory(int moduleId, int categoryId) {
        // Hidden.eq(0) leaves out hidden speakers, and the rows come back in ascending SortOrder.
        return AppDatabase.daoSession.getCDPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.ModuleId.eq(moduleId),
                        CDPersonnelDao.Properties.EventId.eq(AppConstants.eventId),
                        CDPersonnelDao.Properties.CategoryId.eq(categoryId),
                        CDPersonnelDao.Properties.Hidden.eq(0))
                .orderAsc(CDPersonnelDao.Properties.SortOrder)
                .list();
    }

    /**
     * The visible speakers of the module.
     */
    public List<Personnel> getPersonnelByModule(int moduleId) {
        // Matches getPersonnelByCategory without the category filter, so a speaker of any category
        // or of none is returned as long as it is not hidden.
        return AppDatabase.daoSession.getCDPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.ModuleId.eq(moduleId),
                        CDPersonnelDao.Properties.EventId.eq(AppConstants.eventId),
                        CDPersonnelDao.Properties.Hidden.eq(0))
                .orderAsc(CDPersonnelDao.Properties.SortOrder)
                .list();
    }

    /**
     * Removes the categories the module's speakers belong to; call it before the module's
     * speakers are removed.
     */
    public void deleteCategoriesByModule(int moduleId) {
        // The ids are read from the speaker rows at call time. Once deletePersonnelByModule has
        // run, no ids remain and the module's categories stay stored.
        AppDatabase.daoSession.getCDPersonnelCategoryDao().queryBuilder()
                .where(CDPersonnelCategoryDao.Properties.CategoryId.in(categoryIds(moduleId)),
                        CDPersonnelCategoryDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // A bulk delete bypasses greenDAO's identity scope, so entities already loaded would
        // otherwise still be served from the cache after their rows are gone.
        AppDatabase.daoSession.getCDPersonnelCategoryDao().detachAll();
    }

    public void deletePersonnelByModule(int moduleId) {
        // Removes hidden and visible speakers of the module alike.
        AppDatabase.daoSession.getCDPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.ModuleId.eq(moduleId),
                        CDPersonnelDao.Properties.EventId.eq(AppConstants.eventId))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();
        // Clears the cached Personnel entities for the same reason as after the category delete.
        AppDatabase.daoSession.getCDPersonnelDao().detachAll();
    }
}
