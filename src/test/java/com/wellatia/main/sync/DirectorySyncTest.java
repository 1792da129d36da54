/*
 * Fills the speaker, bookmark and exhibitor tables by passing JSON rows straight to the parsers,
 * with no server. The results are read back through PersonnelDbHelper and the personnel and
 * exhibitor repositories. The @Before resets the static AppConstants and reopens the database
 * through AgendaSyncTest.freshDatabase, so rows from other tests never carry over. Speaker resyncs
 * follow the screen's order in syncSpeakers: delete the module's rows, then parse. Exhibitor
 * resyncs call ExhibitorParser.sync alone.
 */
package com.wellatia.main.sync;

import android.app.Application;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.PersonnelDbHelper;
import com.wellatia.main.greendao.CDPersonnelCategory;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.shared.exhibitor.ExhibitorRepository;
import com.wellatia.main.shared.exhibitor.PersonnelRepository;
import com.wellatia.main.shared.model.ExhibitorListItem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.wellatia.main.sync.AgendaSyncTest.freshDatabase;
import static com.wellatia.main.sync.AgendaSyncTest.rows;
import static org.junit.Assert.assertEquals;

/** Speaker and exhibitor syncs and the list, category and bookmark queries of their screens. */
@RunWith(RobolectricTestRunner.class)
public class DirectorySyncTest {

    /**
     * Kept because the exhibitor repository's loads take the Application.
     */
    private Application app;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        AppConstants.eventId = "101";
        AppConstants.instanceId = "101";
        AppConstants.ownerId = 1001;
        freshDatabase(app);
    }

    @Test
    public void speakerSyncFillsModuleCategoriesAndResyncReplacesThem() throws Exception {
        PersonnelDbHelper db = new PersonnelDbHelper();
        // Speakers has sortorder 2 and Moderators 1. Jury's only speaker, 3005, is in module
        // 10105, and Jury is expected only under that module. 3004 carries hidden 1.
        syncSpeakers(db, "[{'categoryid':1,'instanceid':101,'name':'Speakers','sortorder':2},"
                        + "{'categoryid':2,'instanceid':101,'name':'Moderators','sortorder':1},"
                        + "{'categoryid':5,'instanceid':101,'name':'Jury','sortorder':0}]",
                "[{'personnelid':3001,'instanceid':101,'firstname':'Alex','lastname':'K','categoryid':1,'moduleid':10104,'sortorder':2},"
                        + "{'personnelid':3002,'instanceid':101,'firstname':'Sam','lastname':'B','categoryid':1,'moduleid':10104,'sortorder':1},"
                        + "{'personnelid':3003,'instanceid':101,'firstname':'Rita','lastname':'D','categoryid':2,'moduleid':10104},"
                        + "{'personnelid':3004,'instanceid':101,'firstname':'Hid','lastname':'H','categoryid':1,'moduleid':10104,'hidden':1},"
                        + "{'personnelid':3005,'instanceid':101,'firstname':'Jo','lastname':'J','categoryid':5,'moduleid':10105}]");

        // Moderators (sortorder 1) before Speakers (sortorder 2). Jury is not listed for 10104.
        assertEquals(Arrays.asList("Moderators", "Speakers"), categoryNames(db.getPersonnelCategories(10104)));
        // Category 1 of module 10104 gives Sam (sortorder 1), then Alex (2); Hid is left out as
        // hidden.
        assertEquals(Arrays.asList("Sam", "Alex"), firstNames(db.getPersonnelByCategory(10104, 1)));

        syncSpeakers(db, "[{'categoryid':1,'instanceid':101,'name':'Keynote speakers','sortorder':1}]",
                "[{'personnelid':3001,'instanceid':101,'firstname':'Alexandra','lastname':'K','categoryid':1,'moduleid':10104}]");

        assertEquals(Collections.singletonList("Keynote speakers"), categoryNames(db.getPersonnelCategories(10104)));
        assertEquals(Collections.singletonList("Alexandra"), firstNames(db.getPersonnelByModule(10104)));
        // Deleting module 10104's categories leaves Jury, which is listed under 10105.
        assertEquals("other module kept", Collections.singletonList("Jury"), categoryNames(db.getPersonnelCategories(10105)));
        // Two rows: Keynote speakers and Jury; the earlier Speakers and Moderators rows are gone.
        assertEquals(2, AppDatabase.daoSession.getCDPersonnelCategoryDao().count());
    }

    @Test
    public void bookmarkedSpeakersAreThePersonnelBookmarksNewestFirst() throws Exception {
        // These speakers have no categoryid or moduleid; only the bookmark query reads them.
        new PersonnelParser().parse(rows("[{'personnelid':3001,'instanceid':101,'firstname':'Alex','lastname':'K'},"
                + "{'personnelid':3002,'instanceid':101,'firstname':'Sam','lastname':'B'},"
                + "{'personnelid':3003,'instanceid':101,'firstname':'Rita','lastname':'D'}]"));
        // 3002 names its type under 'itemtype' instead of 'type' and has the newest timestamp.
        // 3003 is a schedule bookmark, and the last row repeats the first.
        new BookmarkSyncer().parse(rows("[{'itemid':3001,'type':'personnel','instanceid':101,'timestamp':1749456100},"
                + "{'itemid':3002,'itemtype':'personnel','instanceid':101,'timestamp':1749456300},"
                + "{'itemid':3003,'type':'schedule','instanceid':101,'timestamp':1749456200},"
                + "{'itemid':3001,'type':'personnel','instanceid':101,'timestamp':1749456100}]"));

        // 3002 (…300) is newer than 3001 (…100), and the schedule bookmark 3003 is left out; Sam
        // coming first shows 'itemtype' is also read as the type.
        assertEquals(Arrays.asList("Sam", "Alex"), firstNames(PersonnelRepository.getInstance().getBookmarkedPersonnel(101)));
        // Three rows: the repeated 3001 bookmark is stored once, and the schedule bookmark is
        // stored though not listed.
        assertEquals(3, AppDatabase.daoSession.getCDBookmarkDao().count());
    }

    @Test
    public void exhibitorSyncFillsCategoryListAndResyncReplacesProducts() throws Exception {
        ExhibitorRepository repo = ExhibitorRepository.getInstance();
        // Only 4001 has products, 71 and 72; 4002 shares its Technology category, and 4003 is in
        // Catering.
        new ExhibitorParser().sync(rows("[" + exhibitor(4001, "Check-in Co", "{'productcategoryid':71,'productcategoryname':'Badges'},"
                        + "{'productcategoryid':72,'productcategoryname':'Apps'}") + ","
                + "{'exhibitorid':4002,'instanceid':101,'name':'Numbers Ltd','boothnumber':'A2','categoryid':1,'categoryname':'Technology','categorysortorder':2},"
                + "{'exhibitorid':4003,'instanceid':101,'name':'Coffee Corner','boothnumber':'B1','categoryid':2,'categoryname':'Catering','categorysortorder':1}]"));

        List<String> list = new ArrayList<>();
        for (ExhibitorListItem item : repo.loadExhibitorList(app).blockingFirst()) {
            list.add(item.isHeader() ? "#" + item.getTitle() : item.getExhibitor().getName());
        }
        // Category headers, shown with a leading #, are ordered by categorysortorder: Catering (1)
        // before Technology (2). Each header is followed by its exhibitors.
        assertEquals(Arrays.asList("#Catering", "Coffee Corner", "#Technology", "Check-in Co", "Numbers Ltd"), list);
        // blockingFirst takes the first emission. The names are sorted because their order is not
        // what is checked.
        List<String> products = new ArrayList<>(repo.loadProductCategoryNames(app, 4001).blockingFirst());
        Collections.sort(products);
        assertEquals(Arrays.asList("Apps", "Badges"), products);

        // The resync sends only 4001, renamed, with product 72 and no product name.
        new ExhibitorParser().sync(rows("[" + exhibitor(4001, "Check-in Company", "{'productcategoryid':72}") + "]"));

        assertEquals("Check-in Company", repo.loadExhibitor(app, 4001).blockingFirst().getName());
        // Product 71 is gone, and 72 still reads as Apps, although this sync sent no name for it.
        assertEquals(Collections.singletonList("Apps"), repo.loadProductCategoryNames(app, 4001).blockingFirst());
        // 4002 and 4003 were not in the resync but are still counted, so an exhibitor sync does
        // not clear exhibitors it was not sent.
        assertEquals(3, AppDatabase.daoSession.getCDExhibitorDao().count());
        assertEquals(2, AppDatabase.daoSession.getCDExhibitorCategoryDao().count());
    }

    /** The speaker screen's order: the module's categories, then its speakers, are cleared and refilled. */
    private static void syncSpeakers(PersonnelDbHelper db, String categories, String personnels) throws Exception {
        // Deleting before each parse is what makes a second sync replace module 10104's rows;
        // other modules are not touched.
        db.deleteCategoriesByModule(10104);
        new CategoryJsonParser().parse(rows(categories));
        db.deletePersonnelByModule(10104);
        new PersonnelParser().parse(rows(personnels));
    }

    /**
     * Every exhibitor built here is in category 1, Technology (sortorder 2), at booth A1.
     */
    private static String exhibitor(int id, String name, String products) {
        return "{'exhibitorid':" + id + ",'instanceid':101,'name':'" + name + "','boothnumber':'A1','categoryid':1,"
                + "'categoryname':'Technology','categorysortorder':2,'products':[" + products + "]}";
    }

    private static List<String> categoryNames(List<CDPersonnelCategory> categories) {
        List<String> names = new ArrayList<>();
        for (CDPersonnelCategory c : categories) {
            names.add(c.getName());
        }
        return names;
    }

    private static List<String> firstNames(List<Personnel> personnels) {
        List<String> names = new ArrayList<>();
        for (Personnel p : personnels) {
            names.add(p.getFirstName());
        }
        return names;
    }
}
