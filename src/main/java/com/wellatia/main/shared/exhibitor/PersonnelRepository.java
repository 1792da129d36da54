/*
 * Reads and deletes locally stored personnel, their categories, custom field values, schedule
 * links and bookmarks through the greenDAO DAOs held by AppDatabase.daoHolder, and each query
 * filters on the current AppConstants.ownerId. A screen typically gets its section list from
 * getPersonnelCategories and then fills each section with getPersonnelInCategory, where the
 * category id 0 stands for personnel without a category. Most read methods catch and print
 * exceptions and return an empty or partial result. getPersonnel, getCustomFields and the delete
 * methods let database exceptions reach the caller. searchPersonnel and getPersonnelObservable
 * defer their queries until the returned RxJava stream is subscribed.
 */
package com.wellatia.main.shared.exhibitor;

import io.reactivex.Observable;
import io.reactivex.Single;

import android.content.Context;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDBookmarkDao;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDPersonnelCategoryDao;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldDao;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldTextDao;
import com.wellatia.main.greendao.CDPersonnelDao;
import com.wellatia.main.greendao.CDSchedulePersonnelDao;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.CDPersonnelCategoryField;
import com.wellatia.main.greendao.CDPersonnelCategoryFieldText;
import com.wellatia.main.greendao.CDSchedulePersonnel;
import com.wellatia.main.greendao.CDBookmark;
import com.wellatia.main.shared.model.CustomPersonnelField;
import com.wellatia.main.shared.model.PersonnelItem;
import com.wellatia.main.shared.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.QueryBuilder;

public class PersonnelRepository {
    public static PersonnelRepository instance;

    /**
     * Lazily creates the shared instance; synchronized so that two threads calling at the same
     * moment get the same object. The class keeps no state of its own, so the single instance only
     * groups the queries.
     */
    public static synchronized PersonnelRepository getInstance(){
        if(instance == null) instance = new PersonnelRepository();
        return instance;
    }

    //get bookmarked personnel
    public List<Personnel> getBookmarkedPersonnel(int eventId){
        // Returns the owner's personnel that have a "personnel" bookmark, newest bookmark first,
        // because the outer loop walks bookmarks sorted by Timestamp descending. Example:
        // bookmarks on ids 7 (newer) and 3 give [7, 3] even if 3 comes first by SortOrder. An
        // eventId of -1 skips the event filter.
        List<Personnel> results = new ArrayList<>();

        try {
            QueryBuilder<Personnel> pQuery = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                    .where(CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId))
                    .orderDesc(new Property[0]);
            if(eventId!=-1)pQuery.where(CDPersonnelDao.Properties.EventId.eq(eventId));

            QueryBuilder<CDBookmark> bQuery = AppDatabase.daoHolder.getBookmarkDao().queryBuilder()
                    .where(CDBookmarkDao.Properties.Type.eq("personnel"), CDBookmarkDao.Properties.OwnerId.eq(AppConstants.ownerId))
                    .orderDesc(CDBookmarkDao.Properties.Timestamp);

            if(eventId!=-1)pQuery.where(CDPersonnelDao.Properties.EventId.eq(eventId));

            List<Personnel> pList = pQuery.orderAsc(CDPersonnelDao.Properties.SortOrder).orderAsc(CDPersonnelDao.Properties.FirstName).list();
            List<CDBookmark> bList = bQuery.list();

            // The nested loop compares every bookmark with every person, and contains() keeps a
            // person from being added twice when several bookmarks point at the same id. If an
            // exception is thrown, it is printed and whatever was collected so far is returned.
            if(pList.size()>0)for(CDBookmark b : bList){
                for(Personnel p : pList){
                    if(p.getPersonnelId().equals(b.getItemId())){
                        if(!results.contains(p))results.add(p);
                    }
                }
            }
        }catch (Exception e){e.printStackTrace();}

        return results;
    }

    //get one personnel
    public Observable<Personnel> getPersonnelObservable(final Context context, final int personnelId){
        // Nothing is queried until subscription, and each subscription runs a fresh lookup on the
        // subscribing thread.
        return Observable.fromCallable(new Callable<Personnel>() {
            @Override
            public Personnel call() throws Exception {
                Personnel p = null;
                // A lookup failure is printed and turned into a null result, which ends the
                // stream with an error.
                try {
                    p = getPersonnel(personnelId);
                }catch (Exception e){e.printStackTrace();}
                return p;
            }
        });
    }

    /**
     * Finds one person by id for the current owner. limit(1) keeps greenDAO's unique() from
     * throwing when several rows match, and unique() returns null when none match; exceptions are
     * not caught here.
     */
    public Personnel getPersonnel(int personnelId) {
        return  AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.PersonnelId.eq(personnelId),CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .limit(1)
                .unique();
    }

    //get personnel's custom fields
    public List<CustomPersonnelField> getCustomFields(Context context, int personnelId, int categoryId){
        // Builds the filled-in custom fields for one person. The category's fields come in
        // SortOrder, and each field is paired with the person's stored text by a separate query
        // per field.
        List<CustomPersonnelField> customFields = new ArrayList<>();

        List<CDPersonnelCategoryField> categoryFields = AppDatabase.daoHolder.getCustomFieldDao().queryBuilder()
                .where(CDPersonnelCategoryFieldDao.Properties.CategoryId.eq(categoryId), CDPersonnelCategoryFieldDao.Properties.OwnerId.eq(AppConstants.ownerId))
                .orderAsc(CDPersonnelCategoryFieldDao.Properties.SortOrder)
                .list();

        for(CDPersonnelCategoryField cf : categoryFields) {
            CDPersonnelCategoryFieldText ct = AppDatabase.daoHolder.getCustomFieldTextDao().queryBuilder()
                    .where(CDPersonnelCategoryFieldTextDao.Properties.PersonnelId.eq(personnelId),CDPersonnelCategoryFieldTextDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelCategoryFieldTextDao.Properties.FieldId.eq(cf.getFieldId()))
                    .limit(1)
                    .unique();

            // A field is dropped when the person has no text row for it or its value is only
            // whitespace. Example: three category fields, where one has no text and one holds "
            // ", yield a one-entry list.
            if(ct!=null && !ct.getValue().trim().equals("")) {
                CustomPersonnelField customField = new CustomPersonnelField();
                customField.setField(cf);
                customField.setFieldText(ct);
                customField.setFieldId(cf.getFieldId().intValue());
                customField.setLabel(cf.getLabel());
                customField.setValue(ct.getValue());
                customFields.add(customField);
            }
        }

        return customFields;
    }

    //get personnel categories
    public List<CDPersonnelCategory> getPersonnelCategories(int eventId){
        List<CDPersonnelCategory> pcLists = new ArrayList<>();

        try {
            List<Personnel> pList;
            // The event's stored categories in SortOrder come first. An exception is printed and
            // leaves whatever list was built so far.
            pcLists = AppDatabase.daoHolder.getPersonnelCategoryDao().queryBuilder()
                    .where(CDPersonnelCategoryDao.Properties.OwnerId.eq(AppConstants.ownerId), CDPersonnelCategoryDao.Properties.EventId.eq(eventId))
                    .orderAsc(CDPersonnelCategoryDao.Properties.SortOrder)
                    .list();

            // Only this list's size is used: it tells whether the event has any personnel with
            // CategoryId 0.
            pList = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                    .where(CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelDao.Properties.EventId.eq(eventId),CDPersonnelDao.Properties.CategoryId.eq(0))
                    .orderDesc(new Property[0])
                    .orderAsc(CDPersonnelDao.Properties.SortOrder)
                    .orderAsc(CDPersonnelDao.Properties.FirstName)
                    .list();

            //personnel without a category are listed under "Others"
            if (pList.size()>0){
                // The "Others" entry is built in memory and never saved. Only its name and id 0
                // are set, so getPersonnelInCategory(eventId, 0) fetches its members, and it is
                // appended after every stored category.
                CDPersonnelCategory pcList = new CDPersonnelCategory();
                pcList.setName("Others");
                pcList.setCategoryId(0);
                pcLists.add(pcList);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        return pcLists;
    }

    public CDModule getPersonnelModule(int eventId){
        // The empty module is returned only when the query throws. When no row has SettingName
        // "ipad_module_personnel" for the event, unique() yields null, so callers can get null, an
        // empty module or the stored one.
        CDModule module = new CDModule();

        try {
             module = AppDatabase.daoHolder.getModuleDao().queryBuilder()
                    .where(CDModuleDao.Properties.OwnerId.eq(AppConstants.ownerId),CDModuleDao.Properties.SettingName.eq("ipad_module_personnel"),CDModuleDao.Properties.EventId.eq(eventId))
                    .limit(1)
                    .unique();
        }catch (Exception e){e.printStackTrace();}

        return module;
    }

    public List<Personnel> getUncategorizedPersonnel(int eventId){
        List<Personnel> pList = new ArrayList<>();

        try{
            // No category filter is applied. The result is every non-hidden person of the event,
            // across all categories, ordered by SortOrder then FirstName, or an empty list on
            // error.
            pList = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                    .where(CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelDao.Properties.EventId.eq(eventId),CDPersonnelDao.Properties.Hidden.eq(0))
                    .orderDesc(new Property[0])
                    .orderAsc(CDPersonnelDao.Properties.SortOrder)
                    .orderAsc(CDPersonnelDao.Properties.FirstName)
                    .list();
        }catch (Exception e){e.printStackTrace();}

        return pList;
    }

    /**
     * Lists the non-hidden personnel of one category, ordered by SortOrder then FirstName.
     * Category 0 gives the people shown under "Others". An eventId of -1 drops the event filter,
     * so matches from every event are returned.
     */
    public List<Personnel> getPersonnelInCategory(int eventId, int category){
        List<Personnel> pList = new ArrayList<>();

        try {
            QueryBuilder<Personnel> pQuery = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                    .where(CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelDao.Properties.Hidden.eq(0),CDPersonnelDao.Properties.CategoryId.eq(category))
                    .orderDesc(new Property[0]);

            if(eventId!=-1)pQuery.where(CDPersonnelDao.Properties.EventId.eq(eventId));

            pList = pQuery.orderAsc(CDPersonnelDao.Properties.SortOrder)
                    .orderAsc(CDPersonnelDao.Properties.FirstName)
                    .list();
        }catch (Exception e){e.printStackTrace();}

        return pList;
    }

    //get personnel that contains query
    public Single<List<PersonnelItem>> searchPersonnel(final int eventId, String query){
        // The query is lowercased once, when the method is called rather than on subscription, so
        // a null query throws here instead of inside the stream. toLowerCase uses the default
        // locale.
        final String q = query.toLowerCase();
        return Single.fromCallable(new Callable<List<PersonnelItem>>() {
            @Override
            public List<PersonnelItem> call() throws Exception {
                // Results are one flat list in which a header item, PersonnelItem(true, name),
                // comes before the people of its section. If an exception is thrown, the items
                // added before it are returned.
                List<PersonnelItem> results = new ArrayList<>();
                try {
                    List<CDPersonnelCategory> pcList;
                    List<Personnel> pList;
                    List<Personnel> oList;
                    pcList = AppDatabase.daoHolder.getPersonnelCategoryDao().queryBuilder()
                            .where(CDPersonnelCategoryDao.Properties.OwnerId.eq(AppConstants.ownerId), CDPersonnelCategoryDao.Properties.EventId.eq(eventId))
                            .orderAsc(CDPersonnelCategoryDao.Properties.SortOrder)
                            .list();
                    // Categories are walked in SortOrder with one personnel query each. Within a
                    // category, people are ordered by SortOrder only.
                    for (int i = 0; i < pcList.size(); i++) {
                        CDPersonnelCategory pc = pcList.get(i);
                        pList = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                                .where(CDPersonnelDao.Properties.EventId.eq(eventId), CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId), CDPersonnelDao.Properties.Hidden.eq(0), CDPersonnelDao.Properties.CategoryId.eq(pc.getCategoryId()))
                                .orderAsc(CDPersonnelDao.Properties.SortOrder)
                                .list();

                        oList = new ArrayList<>();
                        for (Personnel p : pList) {
                            // A match is a case-insensitive substring hit in first name, last
                            // name, job title or company, with null fields treated as empty.
                            // Example: "ann" matches "Joanne". An empty query matches everyone.
                            if (AppUtils.emptyIfNull(p.getFirstName()).toLowerCase().contains(q) || AppUtils.emptyIfNull(p.getLastName()).toLowerCase().contains(q) || AppUtils.emptyIfNull(p.getJobTitle()).toLowerCase().contains(q) || AppUtils.emptyIfNull(p.getCompany()).toLowerCase().contains(q)) {
                                oList.add(p);
                            }
                        }
                        // A category header is added only when at least one of its people matched,
                        // so empty sections are left out.
                        if (oList.size() > 0) {
                            results.add(new PersonnelItem(true, pc.getName()));
                        }
                        for (int j = 0; j < oList.size(); j++) {
                            Personnel p = oList.get(j);
                            if (!oList.get(j).getCategoryId().equals(p.getCategoryId()))
                                results.add(new PersonnelItem(true, pc.getName()));
                            // Each item copies the display fields and keeps the Personnel row
                            // itself for later use by the caller.
                            PersonnelItem pItem = new PersonnelItem();
                            pItem.setFirstName(p.getFirstName());
                            pItem.setLastName(p.getLastName());
                            pItem.setJobTitle(p.getJobTitle());
                            pItem.setImageUrl(p.getImageUrl());
                            pItem.setPersonnel(p);
                            results.add(pItem);
                        }

                    }
                    // Uncategorized people are listed last, under "Others". Company is not
                    // searched for this group, so a match found only in the company field does not
                    // list the person here.
                    QueryBuilder<Personnel> pQuery = AppDatabase.daoHolder.getPersonnelDao().queryBuilder();
                    pList = pQuery.where(CDPersonnelDao.Properties.EventId.eq(eventId), CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId), CDPersonnelDao.Properties.Hidden.eq(0), CDPersonnelDao.Properties.CategoryId.eq(0))
                            .orderAsc(CDPersonnelDao.Properties.SortOrder)
                            .list();

                    oList = new ArrayList<>();
                    for (Personnel p : pList) {
                        if (AppUtils.emptyIfNull(p.getFirstName()).toLowerCase().contains(q) || AppUtils.emptyIfNull(p.getLastName()).toLowerCase().contains(q) || AppUtils.emptyIfNull(p.getJobTitle()).toLowerCase().contains(q))
                            oList.add(p);
                    }
                    if (oList.size() > 0) {
                        results.add(new PersonnelItem(true, "Others"));
                        for (Personnel p : oList) {
                            PersonnelItem pItem = new PersonnelItem();
                            pItem.setFirstName(p.getFirstName());
                            pItem.setLastName(p.getLastName());
                            pItem.setJobTitle(p.getJobTitle());
                            pItem.setImageUrl(p.getImageUrl());
                            pItem.setPersonnel(p);
                            results.add(pItem);
                        }
                    }
                }catch(Exception e){e.printStackTrace();}
                return results;
            }
        });
    }

    //delete personnel by eventId
    public void deletePersonnelByEvent(int eventId){
        List<Personnel> pList;
        // Rows are loaded first and then deleted one statement at a time. No transaction is opened
        // here, so a failure part-way leaves the earlier deletions in place and the exception
        // reaches the caller.
        pList = AppDatabase.daoHolder.getPersonnelDao().queryBuilder()
                .where(CDPersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelDao.Properties.EventId.eq(eventId))
                .list();

        for(Personnel p : pList){
            AppDatabase.daoHolder.getPersonnelDao().delete(p);
        }
    }

    //delete personnel categories by eventId and ownerId
    public void deletePersonnelCategories(int eventId){
        List<CDPersonnelCategory> pclList;
        // Removes only stored categories. The "Others" entry is never stored, so there is nothing
        // to remove for it.
        pclList = AppDatabase.daoHolder.getPersonnelCategoryDao().queryBuilder()
                .where(CDPersonnelCategoryDao.Properties.OwnerId.eq(AppConstants.ownerId), CDPersonnelCategoryDao.Properties.EventId.eq(eventId))
                .list();

        for(CDPersonnelCategory pcl : pclList){
            AppDatabase.daoHolder.getPersonnelCategoryDao().delete(pcl);
        }
    }

    //delete schedule personnel by eventId and ownerId
    public void deleteSchedulePersonnel(int eventId){
        List<CDSchedulePersonnel> splist;
        // Uses the same load-then-delete pattern, scoped to owner and event.
        splist = AppDatabase.daoHolder.getSchedulePersonnelDao().queryBuilder()
                .where(CDSchedulePersonnelDao.Properties.OwnerId.eq(AppConstants.ownerId),CDSchedulePersonnelDao.Properties.EventId.eq(eventId))
                .list();

        for(CDSchedulePersonnel sl : splist){
            AppDatabase.daoHolder.getSchedulePersonnelDao().delete(sl);
        }
    }

    //delete personnel custom fields by eventId and ownerId
    public void deleteCategoryFieldTexts(int eventId){
        List<CDPersonnelCategoryFieldText> pcftlist;
        pcftlist = AppDatabase.daoHolder.getCustomFieldTextDao().queryBuilder()
                .where(CDPersonnelCategoryFieldTextDao.Properties.OwnerId.eq(AppConstants.ownerId),CDPersonnelCategoryFieldTextDao.Properties.PersonnelId.eq(eventId))
                .list();

        // Each matching text row is deleted individually, like the other delete methods.
        for(CDPersonnelCategoryFieldText pcft : pcftlist){
            AppDatabase.daoHolder.getCustomFieldTextDao().delete(pcft);
        }
    }

    //delete personnel bookmarks by eventId, or schedule bookmarks matching bookmarkIds
    public void deleteBookmarks(int eventId, ArrayList<Integer> bookmarkIds){
        List<CDBookmark> blist = new ArrayList<>();

        // There are three cases. A null list selects "personnel" bookmarks whose ItemId equals
        // eventId. A non-empty list selects "schedule" bookmarks whose ItemId is in the list. An
        // empty list leaves blist empty, so nothing is deleted.
        if(bookmarkIds==null){
            blist = AppDatabase.daoHolder.getBookmarkDao().queryBuilder()
                    .where(CDBookmarkDao.Properties.OwnerId.eq(AppConstants.ownerId), CDBookmarkDao.Properties.Type.eq("personnel"), CDBookmarkDao.Properties.ItemId.eq(eventId))
                    .list();
        }else if (bookmarkIds.size()>0) {
            QueryBuilder<CDBookmark> bQuery = AppDatabase.daoHolder.getBookmarkDao().queryBuilder();
            bQuery.where(CDBookmarkDao.Properties.OwnerId.eq(AppConstants.ownerId), CDBookmarkDao.Properties.Type.eq("schedule"));
            // Successive where() calls on a greenDAO QueryBuilder are combined with AND, so this
            // narrows the owner and type filter.
            bQuery.where(CDBookmarkDao.Properties.ItemId.in(bookmarkIds));
            blist = bQuery.list();
        }
        for(CDBookmark b : blist){
            AppDatabase.daoHolder.getBookmarkDao().delete(b);
        }
    }
}
