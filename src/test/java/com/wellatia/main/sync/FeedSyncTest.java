/*
 * Stores feed rows through FeedSync and reads them back through FeedItemLoader and through a
 * direct greenDAO query copied from the comment screen. It then checks that a second sync updates
 * rows in place. The @Before sets the current user (1001), the instance (101) and group -1. It
 * writes the instance id to preferences as well as AppConstants, because the comment query reads
 * it from PrefsUtils.
 */
package com.wellatia.main.sync;

import android.app.Application;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDFeed;
import com.wellatia.main.greendao.CDFeedDao;
import com.wellatia.main.shared.model.Feed;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.home.feed.FeedItemLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.wellatia.main.sync.AgendaSyncTest.freshDatabase;
import static com.wellatia.main.sync.AgendaSyncTest.rows;
import static org.junit.Assert.assertEquals;

/**
 * The home feed sync, the home feed loader, and the comment screen's query by parent (as
 * HomeCommentPresenter writes it; its presenter is not reachable without the screen).
 */
@RunWith(RobolectricTestRunner.class)
public class FeedSyncTest {

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        AppConstants.instanceId = "101";
        AppConstants.currentUserId = 1001;
        AppConstants.groupId = -1;
        PrefsUtils.putString("instanceid", "101");
        freshDatabase(app);
    }

    @Test
    public void syncedFeedListsVisibleTopRowsAndCommentsByParentAndResyncReplaces() throws Exception {
        // The arguments are id, instance, user, parent, type, approval status, private id and
        // sticky time; a row's creation time is 1749456000 plus its id.
        new FeedSync().parse(rows("[" + feed(601, 101, 0, 0, "announcement", 1, 0, 0)
                + "," + feed(602, 101, 1002, 0, "userpost", 1, 0, 0)
                + "," + feed(603, 101, 0, 0, "announcement", 1, 0, 1749450000)
                + "," + feed(604, 101, 1001, 602, "userpost", 1, 0, 0)
                + "," + feed(605, 101, 1003, 602, "userpost", 1, 0, 0)
                + "," + feed(606, 101, 1003, 0, "userpost", 0, 0, 0)
                + "," + feed(607, 101, 1001, 0, "userpost", 0, 0, 0)
                + "," + feed(608, 101, 0, 0, "announcement", 1, 1003, 0)
                + "," + feed(609, 102, 0, 0, "announcement", 1, 0, 0) + "]"));

        List<Feed> feed = FeedItemLoader.getInstance().loadFeeds();
        List<Long> shown = new ArrayList<>();
        for (Feed f : feed) {
            shown.add(f.getId());
        }
        // 603 is first because it has a sticky time. The rest run newest first, and a higher id
        // means a later time: 607 (the user's own pending post), 602, 601. 606 is left out as
        // another user's pending post, 604 and 605 as comments, 608 as private and 609 as another
        // instance.
        assertEquals("sticky first, then newest; pending posts of others, private, comments and other event out",
                Arrays.asList(603L, 607L, 602L, 601L), shown);
        // 602's two replies are 604 and 605.
        assertEquals(2, feed.get(2).getCommentCount());
        // Newest first: 605 was created one second after 604.
        assertEquals(Arrays.asList(605L, 604L), ids(comments(602)));

        new FeedSync().parse(rows("[" + feed(601, 101, 0, 0, "announcement", 1, 0, 0).replace("Post 601", "Edited")
                + "," + feed(604, 101, 1001, 602, "userpost", 1, 0, 0) + "]"));

        // Still nine rows: the two resent rows are updated, and the rows missing from this sync
        // are kept.
        assertEquals(9, AppDatabase.daoSession.getCDFeedDao().count());
        assertEquals(2, comments(602).size());
        assertEquals("Edited", AppDatabase.daoSession.getCDFeedDao().load(601L).getTitle());
    }

    /** HomeCommentPresenter.getComments's query. */
    private static List<CDFeed> comments(int feedId) {
        return AppDatabase.session.getCDFeedDao().queryBuilder()
                .where(CDFeedDao.Properties.parentId.eq(feedId), CDFeedDao.Properties.instanceId.eq(PrefsUtils.getString("instanceid")))
                .orderDesc(CDFeedDao.Properties.timestampCreated).list();
    }

    /** A feed row in the server's keys (as in stubs/backend/data/api/sp2/getFeeds.json). */
    private static String feed(int id, int instance, int user, int parent, String type, int approval, int privateId, int sticky) {
        // Tying the time to the id fixes the order: each higher id is one second newer.
        int time = 1749456000 + id;
        return "{'id':" + id + ",'instanceid':" + instance + ",'userid':" + user + ",'objectid':0,'params':'{}',"
                + "'title':'Post " + id + "','message':'Hello','type':'" + type + "','subtype':'','previewtitle':'',"
                + "'previewmessage':'','previewimage':'','previewhidden':0,'thumbnail':'','sharelink':'','parentid':" + parent
                + ",'privateid':" + privateId + ",'likes':0,'liked':0,'approvalstatus':" + approval
                + ",'pushnotification':0,'expirytime':0,'timestamp_sticky':" + sticky + ",'timestamp_created':" + time
                + ",'timestamp_published':" + time + ",'deleted':0}";
    }

    private static List<Long> ids(List<CDFeed> feeds) {
        List<Long> ids = new ArrayList<>();
        for (CDFeed f : feeds) {
            ids.add(f.getId());
        }
        return ids;
    }
}
