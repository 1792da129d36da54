/*
 * Reads exhibitor data from local greenDAO tables and shapes it for screens. The results are flat
 * header-plus-row lists, categories that have exhibitors, a single exhibitor, its floorplan booths
 * and its product category names. Each public method returns a cold Observable, so its queries run
 * on whichever thread subscribes, and run again for each new subscriber. AppConstants.eventId is
 * read when the queries run, not when the method is called. Changing it between building and
 * subscribing therefore changes the result. The list loaders share one shape: read categories,
 * then run one exhibitor query per category, appending a header item followed by that category's
 * exhibitor rows.
 */
package com.wellatia.main.shared.exhibitor;

import io.reactivex.Observable;

import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.Booth;
import com.wellatia.main.greendao.BoothItem;
import com.wellatia.main.greendao.CDBoothDao;
import com.wellatia.main.greendao.CDBoothItemDao;
import com.wellatia.main.greendao.CDExhibitorCategoryDao;
import com.wellatia.main.greendao.CDExhibitorDao;
import com.wellatia.main.greendao.CDExhibitorProductDao;
import com.wellatia.main.greendao.CDFloorplanDao;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.greendao.CDProductCategoryDao;
import com.wellatia.main.greendao.Exhibitor;
import com.wellatia.main.greendao.ExhibitorCategory;
import com.wellatia.main.greendao.ExhibitorProduct;
import com.wellatia.main.greendao.Floorplan;
import com.wellatia.main.greendao.ProductCategory;
import com.wellatia.main.shared.model.ExhibitorListItem;
import com.wellatia.main.shared.model.FloorplanBooth;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

/**
 * Loads exhibitor, category, booth and product-category data for the event in
 * AppConstants.eventId. Each load method hands a Callable to Observable.fromCallable, so no query runs until that
 * callable's call() is invoked. Every query catches its own exceptions, prints the trace and
 * returns whatever it had collected up to that point.
 */
public class ExhibitorRepository {

    /**
     * Public and non-final, so other code can replace or clear it; getInstance builds a new object
     * only when it finds null here.
     */
    public static ExhibitorRepository instance;

    /**
     * Lazily creates the shared repository; synchronized so two threads calling at once receive
     * the same object. The class has no instance fields, so any instance behaves the same.
     */
    public static synchronized ExhibitorRepository getInstance() {
        if (instance == null) {
            instance = new ExhibitorRepository();
        }
        return instance;
    }

    /**
     * Null text never matches. Only text is lower-cased, using the default locale, while keyword
     * is compared as given: "acme" matches "Acme Ltd" but "ACME" matches nothing.
     */
    private static boolean containsKeyword(String text, String keyword) {
        return text != null && text.toLowerCase().contains(keyword);
    }

    /**
     * Builds the full list for the event: categories in SortOrder, each followed by its exhibitors
     * in Name order, with empty categories left out. Headers depend on hasCategoryItems, which
     * only ever turns on: it becomes true at the first non-empty category whose name is not the
     * localised "others" string, compared case-insensitively, and then stays true. Example:
     * Others(2), Food(3), Tech(0), Drinks(1) in that order gives 2 rows without a header, Food
     * header and 3 rows, nothing for Tech, Drinks header and 1 row, 8 items in all.
     */
    public Observable<List<ExhibitorListItem>> loadExhibitorList(final Context context) {
        return Observable.fromCallable(new Callable<List<ExhibitorListItem>>() {
            // call() only delegates to query(), which catches any Exception itself, so a failing
            // query still emits a list instead of an error.
            @Override
            public List<ExhibitorListItem> call() throws Exception {
                return query();
            }

            public List<ExhibitorListItem> query() {

                List<ExhibitorListItem> src = new ArrayList<>();
                try {
                    // The empty WhereCondition array means EventId is the only filter on
                    // categories.
                    List<ExhibitorCategory> lstCategory =
                            AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                    .queryBuilder()
                                    .where(
                                            CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                            new WhereCondition[]{})
                                    .orderAsc(
                                            new Property[]{
                                                    CDExhibitorCategoryDao.Properties.SortOrder
                                            })
                                    .list();
                    List<Exhibitor> lstExhibitor = null;
                    boolean hasCategoryItems = false;
                    // One exhibitor query per category, so N categories cost N + 1 queries in
                    // total.
                    for (ExhibitorCategory category : lstCategory) {
                        lstExhibitor =
                                AppDatabase.DaoHolder.getCDExhibitorDao()
                                        .queryBuilder()
                                        .where(
                                                CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId),
                                                new WhereCondition[]{
                                                        CDExhibitorDao.Properties.CategoryId.eq(category.getId())
                                                })
                                        .orderAsc(
                                                new Property[]{
                                                        CDExhibitorDao.Properties.Name
                                                })
                                        .list();
                        // A null category name throws here, leaving the loop and returning only
                        // the items added before it.
                        if (!category.getName().equalsIgnoreCase(context.getString(R.string.others))
                                && lstExhibitor.size() > 0)
                            hasCategoryItems = true;
                        if (lstExhibitor.size() > 0) {
                            if (hasCategoryItems) {
                                // Header items use the three-argument constructor with true and
                                // keep the category; exhibitor rows use the two-argument form with
                                // false.
                                src.add(new ExhibitorListItem(true, category.getName(), category));
                            }

                            for (Exhibitor exhibitor : lstExhibitor) {
                                src.add(new ExhibitorListItem(false, exhibitor));
                            }
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return src;
            }
        });
    }

    /**
     * With an empty categoryIds this behaves exactly as loadExhibitorList, including the "others"
     * header rule. With ids, each id is queried separately within the event, so blocks come out in
     * categoryIds order rather than SortOrder, and every non-empty category gets a header,
     * "others" included. An id with no category in this event adds nothing; an id given twice adds
     * its block twice. A null categoryIds throws inside the try and returns an empty list.
     */
    public Observable<List<ExhibitorListItem>> loadExhibitorListByCategories(final Context context,
                                                                      final List<Long> categoryIds) {
        return Observable.fromCallable(new Callable<List<ExhibitorListItem>>() {
            @Override
            public List<ExhibitorListItem> call() throws Exception {
                return query();
            }

            public List<ExhibitorListItem> query() {

                List<ExhibitorListItem> src = new ArrayList<>();
                List<ExhibitorCategory> lstCategory = new ArrayList<>();
                List<Exhibitor> lstExhibitor = null;
                try {
                    if (categoryIds.size() > 0) {
                        boolean hasCategoryItems = false;
                        // Categories are looked up by row Id, one query per entry of categoryIds.
                        for (int i = 0; i < categoryIds.size(); i++) {
                            lstCategory =
                                    AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                            .queryBuilder()
                                            .where(
                                                    CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDExhibitorCategoryDao.Properties.Id.eq(categoryIds.get(i))
                                                    })
                                            .orderAsc(
                                                    new Property[]{
                                                            CDExhibitorCategoryDao.Properties.SortOrder
                                                    })
                                            .list();

                            for (ExhibitorCategory category : lstCategory) {
                                lstExhibitor =
                                        AppDatabase.DaoHolder.getCDExhibitorDao()
                                                .queryBuilder()
                                                .where(
                                                        CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId),
                                                        new WhereCondition[]{
                                                                CDExhibitorDao.Properties.CategoryId.eq(category.getId())
                                                        })
                                                .orderAsc(
                                                        new Property[]{
                                                                CDExhibitorDao.Properties.Name
                                                        })
                                                .list();

                                // Reset for every category, so inside the size check below it is
                                // always true and the header is always added.
                                hasCategoryItems = lstExhibitor.size() > 0;

                                if (lstExhibitor.size() > 0) {
                                    if (hasCategoryItems) {
                                        src.add(new ExhibitorListItem(true, category.getName(), category));
                                    }
                                    for (Exhibitor exhibitor : lstExhibitor) {
                                        src.add(new ExhibitorListItem(false, exhibitor));
                                    }
                                }
                            }
                        }
                    } else {
                        // No ids given: same category query, ordering and "others" header rule as
                        // loadExhibitorList.
                        lstCategory =
                                AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                        .queryBuilder()
                                        .where(
                                                CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                                new WhereCondition[]{})
                                        .orderAsc(
                                                new Property[]{
                                                        CDExhibitorCategoryDao.Properties.SortOrder
                                                })
                                        .list();

                        boolean hasCategoryItems = false;
                        for (ExhibitorCategory category : lstCategory) {
                            lstExhibitor =
                                    AppDatabase.DaoHolder.getCDExhibitorDao()
                                            .queryBuilder()
                                            .where(
                                                    CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDExhibitorDao.Properties.CategoryId.eq(category.getId())
                                                    })
                                            .orderAsc(
                                                    new Property[]{
                                                            CDExhibitorDao.Properties.Name
                                                    })
                                            .list();
                            if (!category.getName().equalsIgnoreCase(context.getString(R.string.others))
                                    && lstExhibitor.size() > 0)
                                hasCategoryItems = true;

                            if (lstExhibitor.size() > 0) {
                                if (hasCategoryItems) {
                                    src.add(new ExhibitorListItem(true, category.getName(), category));
                                }
                                for (Exhibitor exhibitor : lstExhibitor) {
                                    src.add(new ExhibitorListItem(false, exhibitor));
                                }
                            }
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
                return src;
            }
        });
    }

    /**
     * Returns only categories with at least one exhibitor in this event, ordered by row Id rather
     * than SortOrder. Exhibitors are counted rather than loaded, one count query per category, and
     * the "others" category is treated like any other. If a count throws, the loop stops and the
     * categories already added are returned.
     */
    public Observable<List<ExhibitorCategory>> loadCategoriesWithExhibitors(final Context context) {
        return Observable.fromCallable(new Callable<List<ExhibitorCategory>>() {
            @Override
            public List<ExhibitorCategory> call() throws Exception {
                return query();
            }

            public List<ExhibitorCategory> query() {

                List<ExhibitorCategory> src = new ArrayList<>();
                try {
                    List<ExhibitorCategory> lstCategory =
                            AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                    .queryBuilder()
                                    .where(
                                            CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                            new WhereCondition[]{})
                                    .orderAsc(
                                            new Property[]{
                                                    CDExhibitorCategoryDao.Properties.Id
                                            })
                                    .list();

                    for (ExhibitorCategory category : lstCategory) {
                        // The same two filters as in the list loaders, only given in the other
                        // order.
                        long no =
                                AppDatabase.DaoHolder.getCDExhibitorDao()
                                        .queryBuilder()
                                        .where(
                                                CDExhibitorDao.Properties.CategoryId.eq(category.getId()),
                                                new WhereCondition[]{
                                                        CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId)
                                                })
                                        .count();
                        if (no > 0) {
                            src.add(category);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return src;
            }
        });
    }

    /**
     * Same category and header rules as loadExhibitorListByCategories. The difference is that only
     * exhibitors whose lower-cased name, description or booth number contains keyword are kept.
     * keyword itself is not lower-cased here, so it must arrive in lower case to match text that
     * has capitals. A null description or booth number does not match. A null name throws, and the
     * entries gathered so far are returned.
     */
    public Observable<List<ExhibitorListItem>> searchExhibitors(final Context context,
                                                         final String keyword,
                                                         final List<Long> categoryIds) {
        return Observable.fromCallable(new Callable<List<ExhibitorListItem>>() {
            @Override
            public List<ExhibitorListItem> call() throws Exception {
                return query();
            }

            public List<ExhibitorListItem> query() {

                List<ExhibitorListItem> src = new ArrayList<>();
                List<ExhibitorCategory> lstCategory = new ArrayList<>();
                List<Exhibitor> lstExhibitor = null;
                try {
                    if (categoryIds.size() > 0) {
                        boolean hasCategoryItems = false;
                        // Ids are walked in list order, so matches follow categoryIds rather than
                        // SortOrder.
                        for (int i = 0; i < categoryIds.size(); i++) {
                            lstCategory =
                                    AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                            .queryBuilder()
                                            .where(
                                                    CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDExhibitorCategoryDao.Properties.Id.eq(categoryIds.get(i))
                                                    })
                                            .orderAsc(
                                                    new Property[]{
                                                            CDExhibitorCategoryDao.Properties.SortOrder
                                                    })
                                            .list();

                            for (ExhibitorCategory category : lstCategory) {
                                lstExhibitor =
                                        AppDatabase.DaoHolder.getCDExhibitorDao()
                                                .queryBuilder()
                                                .where(
                                                        CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId),
                                                        new WhereCondition[]{
                                                                CDExhibitorDao.Properties.CategoryId.eq(category.getId())
                                                        })
                                                .orderAsc(
                                                        new Property[]{
                                                                CDExhibitorDao.Properties.Name
                                                        })
                                                .list();
                                // Reset per category, so with ids every category that has a match
                                // gets its header, "others" included.
                                hasCategoryItems = lstExhibitor.size() > 0;

                                if (lstExhibitor.size() > 0) {
                                    // The header is built before filtering but added only just
                                    // before the first matching exhibitor; src.contains finds this
                                    // same object afterwards, so it goes in once. A category whose
                                    // exhibitors all fail the test adds nothing. Example: keyword
                                    // "tea" over Teahouse and Bakery, where Bakery's description
                                    // and booth number lack it, adds the header, then Teahouse
                                    // alone.
                                    ExhibitorListItem tmp = new ExhibitorListItem(true,
                                            category.getName(), category);
                                    for (Exhibitor exhibitor : lstExhibitor) {
                                        if (exhibitor.getName().toLowerCase().contains(keyword) ||
                                                containsKeyword(exhibitor.getDescription(), keyword) ||
                                                containsKeyword(exhibitor.getBoothNumber(), keyword)) {
                                            if (hasCategoryItems && !src.contains(tmp))
                                                src.add(tmp);
                                            src.add(new ExhibitorListItem(false, exhibitor));
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        lstCategory =
                                AppDatabase.DaoHolder.getCDExhibitorCategoryDao()
                                        .queryBuilder()
                                        .where(
                                                CDExhibitorCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                                new WhereCondition[]{})
                                        .orderAsc(
                                                new Property[]{
                                                        CDExhibitorCategoryDao.Properties.SortOrder
                                                })
                                        .list();
                        boolean hasCategoryItems = false;
                        for (ExhibitorCategory category : lstCategory) {
                            lstExhibitor =
                                    AppDatabase.DaoHolder.getCDExhibitorDao()
                                            .queryBuilder()
                                            .where(
                                                    CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDExhibitorDao.Properties.CategoryId.eq(category.getId())
                                                    })
                                            .orderAsc(
                                                    new Property[]{
                                                            CDExhibitorDao.Properties.Name
                                                    })
                                            .list();

                            // The flag turns on from the category's exhibitor count, not from
                            // matches, so a non-"others" category with no matching exhibitor still
                            // turns on headers for all later categories. Until then, matches are
                            // added without a header.
                            if (!category.getName().equalsIgnoreCase(context.getString(R.string.others))
                                    && lstExhibitor.size() > 0)
                                hasCategoryItems = true;

                            if (lstExhibitor.size() > 0) {
                                ExhibitorListItem tmp = new ExhibitorListItem(true,
                                        category.getName(), category);
                                for (Exhibitor exhibitor : lstExhibitor) {
                                    if (exhibitor.getName().toLowerCase().contains(keyword) ||
                                            containsKeyword(exhibitor.getDescription(), keyword) ||
                                            containsKeyword(exhibitor.getBoothNumber(), keyword)) {
                                        if (hasCategoryItems && !src.contains(tmp))
                                            src.add(tmp);
                                        src.add(new ExhibitorListItem(false, exhibitor));
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return src;
            }
        });
    }

    /**
     * Matches on ExhibitorId, not the row Id, and only within the current event. A missing row, or
     * a query that throws, gives null, which ends the stream with an error that callers show.
     */
    public Observable<Exhibitor> loadExhibitor(final Context context, final int exhibitorId) {
        return Observable.fromCallable(new Callable<Exhibitor>() {
            @Override
            public Exhibitor call() throws Exception {
                return query();
            }

            public Exhibitor query() {

                // Stays null if the query throws; limit(1) means unique() sees at most one row, so
                // duplicate ExhibitorIds give one of them rather than an exception.
                Exhibitor exhibitor = null;
                try {
                    exhibitor =
                            AppDatabase.DaoHolder.getCDExhibitorDao()
                                    .queryBuilder()
                                    .where(
                                            CDExhibitorDao.Properties.ExhibitorId.eq(exhibitorId),
                                            new WhereCondition[]{
                                                    CDExhibitorDao.Properties.EventId.eq(AppConstants.eventId)
                                            })
                                    .limit(1)
                                    .unique();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return exhibitor;
            }
        });
    }

    /**
     * Returns the floorplans that hold this exhibitor's booths. The list is empty unless the
     * floorplan module is active and at least one booth item of type "exhibitor" points at
     * exhibitorId. Each booth item is resolved to its booth by BoothId, then to a floorplan by
     * FloorplanId. Each entry pairs the floorplan with the booth item, so an exhibitor with two
     * booths on one floorplan gets two entries.
     */
    public Observable<List<FloorplanBooth>> loadFloorplanBooths(final Context context,
                                                         final int exhibitorId) {
        return Observable.fromCallable(new Callable<List<FloorplanBooth>>() {
            @Override
            public List<FloorplanBooth> call() throws Exception {
                return query();
            }

            public List<FloorplanBooth> query() {

                List<FloorplanBooth> booths = new ArrayList<>();
                try {
                    boolean hasFloorplan;
                    boolean hasBooths;

                    // Requires a module row for this event with setting name "ipad_module_floorplan" and
                    // Activated equal to 1.
                    hasFloorplan =
                            AppDatabase.DaoHolder.getCDModuleDao()
                                    .queryBuilder()
                                    .where(
                                            CDModuleDao.Properties.EventId.eq(AppConstants.eventId),
                                            new WhereCondition[]{
                                                    CDModuleDao.Properties.SettingName.eq("ipad_module_floorplan"),
                                                    CDModuleDao.Properties.Activated.eq(1)
                                            })
                                    .unique() != null;

                    // Counting first lets the method return early without loading any booth items.
                    long no =
                            AppDatabase.DaoHolder.getCDBoothItemDao()
                                    .queryBuilder()
                                    .where(
                                            CDBoothItemDao.Properties.EventId.eq(AppConstants.eventId),
                                            new WhereCondition[]{
                                                    CDBoothItemDao.Properties.ItemType.eq("exhibitor"),
                                                    CDBoothItemDao.Properties.ItemId.eq(exhibitorId)
                                            })
                                    .count();
                    // True when the count is zero, that is, when the exhibitor has no booth items
                    // in this event.
                    hasBooths = no == 0;

                    // Returns the empty list when the module row is absent or not activated, or
                    // when no booth items exist. unique() above throws if several activated module
                    // rows match, which also ends, through the catch, with the empty list.
                    if (!hasFloorplan || hasBooths)
                        return booths;

                    // The same filter as the count above, now loading the rows.
                    List<BoothItem> lstItems =
                            AppDatabase.DaoHolder.getCDBoothItemDao()
                                    .queryBuilder()
                                    .where(
                                            CDBoothItemDao.Properties.EventId.eq(AppConstants.eventId),
                                            new WhereCondition[]{
                                                    CDBoothItemDao.Properties.ItemType.eq("exhibitor"),
                                                    CDBoothItemDao.Properties.ItemId.eq(exhibitorId)
                                            })
                                    .list();
                    if (lstItems.size() > 0) {
                        // booths is still empty here, so replacing it loses nothing.
                        booths = new ArrayList<>();
                        for (BoothItem item : lstItems) {
                            // Booth items whose booth row is not found are skipped without error.
                            Booth booth =
                                    AppDatabase.DaoHolder.getCDBoothDao()
                                            .queryBuilder()
                                            .where(
                                                    CDBoothDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDBoothDao.Properties.BoothId.eq(item.getBoothId())
                                                    })
                                            .limit(1)
                                            .unique();
                            if (booth == null)
                                continue;

                            Floorplan floorplan =
                                    AppDatabase.DaoHolder.getCDFloorplanDao()
                                            .queryBuilder()
                                            .where(
                                                    CDFloorplanDao.Properties.EventId.eq(AppConstants.eventId),
                                                    new WhereCondition[]{
                                                            CDFloorplanDao.Properties.FloorplanId.eq(booth.getFloorplanId())
                                                    })
                                            .limit(1)
                                            .unique();
                            // No floorplan row means no entry for this booth item, and no error.
                            if (floorplan != null) {
                                booths.add(new FloorplanBooth(floorplan, item));
                            }

                            // Runs once per booth item, so the list stays sorted by floorplan name
                            // after every add. String.compareTo is case-sensitive, so "B" sorts
                            // before "a". Equal names keep their insertion order. A null name
                            // throws into the catch, which returns the list as it stood.
                            Collections.sort(booths, new Comparator<FloorplanBooth>() {
                                @Override
                                public int compare(FloorplanBooth o1, FloorplanBooth o2) {
                                    return compareItems(o1, o2);
                                }

                                public int compareItems(FloorplanBooth o1,
                                                        FloorplanBooth o2) {
                                    return o1.getFloorplan().getName()
                                            .compareTo(o2.getFloorplan().getName());
                                }
                            });
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return booths;
            }
        });
    }

    /**
     * Collects the name of each product category linked to the exhibitor through ExhibitorProduct
     * rows, in whatever order those rows come back, since no ordering is requested. The exhibitor
     * is matched on ExhibitorProduct.ExhibitorId and each category on its row Id, both within the
     * event. Links to categories missing in this event are skipped, and two products in one
     * category give that name twice.
     */
    public Observable<List<String>> loadProductCategoryNames(final Context context,
                                                      final int exhibitorId) {
        return Observable.fromCallable(new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                return query();
            }

            public List<String> query() {

                List<String> names = new ArrayList<>();
                try {
                    List<ExhibitorProduct> lstExhibitorProduct =
                            AppDatabase.DaoHolder.getCDExhibitorProductDao()
                                    .queryBuilder()
                                    .where(
                                            CDExhibitorProductDao.Properties.ExhibitorId.eq(exhibitorId),
                                            new WhereCondition[]{
                                                    CDExhibitorProductDao.Properties.EventId.eq(AppConstants.eventId)
                                            })
                                    .list();

                    // One category query per product row, so N products cost N + 1 queries.
                    for (ExhibitorProduct ep : lstExhibitorProduct) {
                        ProductCategory productCategory =
                                AppDatabase.DaoHolder.getCDProductCategoryDao()
                                        .queryBuilder()
                                        .where(
                                                CDProductCategoryDao.Properties.EventId.eq(AppConstants.eventId),
                                                new WhereCondition[]{
                                                        CDProductCategoryDao.Properties.Id.eq(ep.getProductCategoryId())
                                                })
                                        .limit(1)
                                        .unique();
                        // Only a missing category row is skipped; a row whose name is null still
                        // adds null to the list.
                        if (productCategory != null)
                            names.add(productCategory.getName());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return names;
            }
        });
    }
}
