/*
 * Drives the agenda presenter's load against a local MockWebServer and checks what lands in the
 * database and what the presenter's day, tag and session queries return. The server's one JSON
 * body holds every agenda table. Each test gets a fresh database and server in the @Before, and
 * ApiEndpoints.baseUrl is pointed at that server. syncAgenda is the shared step: it queues the
 * body, calls loadAgenda and pumps the main looper until the view's load counter moves. The static
 * helpers freshDatabase and rows are also used by the other sync tests in this package.
 */
package com.wellatia.main.sync;

import android.app.Application;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.Day;
import com.wellatia.main.greendao.Personnel;
import com.wellatia.main.greendao.PersonnelSession;
import com.wellatia.main.shared.model.AgendaItem;
import com.wellatia.main.v7_mvp.agenda.AgendaData;
import com.wellatia.main.v7_mvp.agenda.list.AgendaListPresenter;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The agenda screen's sync (its presenter's request answered by a local server, then each table
 * of the event cleared and refilled) and the agenda's queries.
 */
@RunWith(RobolectricTestRunner.class)
public class AgendaSyncTest {

    /**
     * All three tags belong to instance 101, but SCHEDULE_TAGS only uses tags 1 and 2, so the tag
     * query is expected to leave tag 3 out.
     */
    private static final String TAGS = "[{'id':1,'instanceid':101,'title':'Keynote','sortorder':1},"
            + "{'id':2,'instanceid':101,'title':'Workshop','sortorder':2},"
            + "{'id':3,'instanceid':101,'title':'Networking','sortorder':3}]";
    private static final String SCHEDULE_TAGS = "[{'scheduleid':2001,'tagid':1,'instanceid':101},"
            + "{'scheduleid':2002,'tagid':2,'instanceid':101}]";
    /**
     * All three links are to session 2001. Sorted by sortorder they give 3003 (1), 3001 (2), 3002
     * (3), which is Rita, Alex, Sam; Sam is hidden in personnels, so the expected speakers are
     * Rita then Alex.
     */
    private static final String LINKS = "[{'scheduleid':2001,'personnelid':3001,'instanceid':101,'sortorder':2},"
            + "{'scheduleid':2001,'personnelid':3003,'instanceid':101,'sortorder':1},"
            + "{'scheduleid':2001,'personnelid':3002,'instanceid':101,'sortorder':3}]";
    /**
     * Day 2 has the lower sortorder, so the expected day order is 2, 1. Day 9 belongs to instance
     * 102 and is expected to be left out of the days, though it stays in the table.
     */
    private static final String DAYS = "[{'id':1,'instanceid':101,'name':'Day 1','sortorder':2},"
            + "{'id':2,'instanceid':101,'name':'Day 2','sortorder':1},"
            + "{'id':9,'instanceid':102,'name':'Other event','sortorder':0}]";

    /**
     * A one-element array, so the view lambda can count its calls; syncAgenda waits until this
     * counter moves.
     */
    private final int[] loads = {0};
    private final AgendaListPresenter presenter = new AgendaListPresenter(refresh -> loads[0]++);
    private MockWebServer server;

    @Before
    public void openDatabase() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        AppConstants.eventId = "101";
        AppConstants.instanceId = "101";
        AppConstants.ownerId = 1001;
        freshDatabase(app);
        server = new MockWebServer();
        try {
            // Port 0 lets the OS pick a free port; the base URL below is built from the port
            // actually bound.
            server.start(InetAddress.getByName("127.0.0.1"), 0);
        } catch (java.io.IOException e) {
            // Wrapped because the @Before method declares no checked exceptions.
            throw new AssertionError(e);
        }
        // The presenter's request goes to this server instead of the configured endpoint.
        ApiEndpoints.baseUrl = "http://127.0.0.1:" + server.getPort() + "/";
    }

    @After
    public void stopServer() throws Exception {
        server.shutdown();
        // Puts the endpoint selection back to its default after the baseUrl override.
        ApiEndpoints.setSelection(ApiEndpoints.getDefaultSelection());
    }

    @Test
    public void syncedAgendaListsDaysUsedTagsAndEachDaysSessions() throws Exception {
        // The bookmark on 2001 has type schedule; the one on 2002 has type personnel.
        syncAgenda(schedules("Opening keynote", true), SCHEDULE_TAGS, LINKS,
                "[{'itemid':2001,'type':'schedule','instanceid':101,'timestamp':1749456000},"
                        + "{'itemid':2002,'type':'personnel','instanceid':101,'timestamp':1749456000}]",
                personnels("Alex"));

        AgendaData data = presenter.getAgendaData();
        assertEquals(Arrays.asList(2L, 1L), dayIds(data.getDays()));
        List<Long> tagIds = new ArrayList<>();
        for (PersonnelSession tag : data.getTags()) {
            tagIds.add(tag.getId());
        }
        assertEquals("only tags some session carries", Arrays.asList(1L, 2L), tagIds);

        // No tag ids are given, so no tag filter is applied.
        List<AgendaItem> day1 = presenter.filterAgenda(1, true, Collections.<Integer>emptyList());
        // 2001 starts 5400 s before 2002 even though it comes later in the JSON. 2009 also has
        // dayid 1, but its instanceid is 102.
        assertEquals("time order, other event's session left out", Arrays.asList(2001, 2002), scheduleIds(day1));
        assertTrue(day1.get(0).isBookmarked());
        assertFalse("a personnel bookmark is not a session bookmark", day1.get(1).isBookmarked());
        List<String> speakers = new ArrayList<>();
        for (Personnel p : day1.get(0).getPersonnels()) {
            speakers.add(p.getFirstName());
        }
        // Link sortorder puts Rita (1) before Alex (2); Sam is dropped because his row has hidden
        // 1.
        assertEquals("link order, hidden speaker left out", Arrays.asList("Rita", "Alex"), speakers);

        // With tag ids [2], only 2002 remains, since SCHEDULE_TAGS gives tag 2 to 2002 alone.
        assertEquals(Collections.singletonList(2002), scheduleIds(presenter.filterAgenda(1, false, Collections.singletonList(2))));
        // Day 2 holds only the panel, 2004.
        assertEquals(Collections.singletonList(2004), scheduleIds(presenter.filterAgenda(2, true, Collections.<Integer>emptyList())));
    }

    @Test
    public void resyncReplacesTheEventsRowsInsteadOfAddingCopies() throws Exception {
        String bookmark = "{'itemid':2001,'type':'schedule','instanceid':101,'timestamp':1749456000}";
        syncAgenda(schedules("Opening keynote", true), SCHEDULE_TAGS, LINKS, "[" + bookmark + "]", personnels("Alex"));
        // The second sync drops the workshop and the other event's session, renames the keynote
        // and Alex, and sends the same bookmark twice.
        syncAgenda(schedules("Keynote (moved)", false), SCHEDULE_TAGS, LINKS, "[" + bookmark + "," + bookmark + "]",
                personnels("Alexandra"));

        List<AgendaItem> day1 = presenter.filterAgenda(1, true, Collections.<Integer>emptyList());
        // 2002 from the first sync is gone, so the event's sessions are replaced, not merged.
        assertEquals(Collections.singletonList(2001), scheduleIds(day1));
        assertEquals("Keynote (moved)", day1.get(0).getTitle());
        // Index 1 is Alex's link (sortorder 2, after Rita's 1).
        assertEquals("Alexandra", day1.get(0).getPersonnels().get(1).getFirstName());
        assertEquals(2, day1.get(0).getPersonnels().size());
        // The bookmark sent twice is stored once.
        assertEquals(1, AppDatabase.daoSession.getCDBookmarkDao().count());
        assertEquals(2, AppDatabase.daoSession.getCDScheduleTagDao().count());
        assertEquals(3, AppDatabase.daoSession.getCDSchedulePersonnelDao().count());
        assertEquals(3, AppDatabase.daoSession.getCDTagDao().count());
        assertEquals(3, AppDatabase.daoSession.getCDDayDao().count());
        assertEquals(3, AppDatabase.daoSession.getCDPersonnelDao().count());
        // 2009 was absent from the second sync but belongs to instance 102, so clearing is
        // expected to touch only the current event's rows.
        assertNotNull("another event's session is kept", AppDatabase.daoSession.getCDScheduleDao().load(2009L));
        assertEquals(2, presenter.getAgendaData().getDays().size());
    }

    /** One agenda load: the response is stored by the presenter before it tells the view. */
    private void syncAgenda(String schedules, String scheduleTags, String links, String bookmarks, String personnels)
            throws Exception {
        // Member names are the keys the presenter reads from the response; each table is built
        // through rows().
        JSONObject body = new JSONObject().put("schedules", rows(schedules)).put("scheduleTags", rows(scheduleTags))
                .put("tags", rows(TAGS)).put("schedulepersonnels", rows(links)).put("schedulebookmarks", rows(bookmarks))
                .put("personnels", rows(personnels)).put("days", rows(DAYS));
        server.enqueue(new MockResponse().setBody(body.toString()));
        int before = loads[0];
        presenter.loadAgenda(0);
        // Waits at most 500 × 10 ms, about 5 s. idleMainLooper runs the main-thread work the
        // presenter posted, so the view callback can fire under Robolectric.
        for (int i = 0; i < 500 && loads[0] == before; i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one callback per load: a second call would also fail here.
        assertEquals("view told once the agenda is stored", before + 1, loads[0]);
    }

    private static String schedules(String keynoteTitle, boolean withWorkshopAndOtherEvent) {
        String keynote = "{'id':2001,'scheduleid':2001,'instanceid':101,'dayid':1,'title':'" + keynoteTitle
                + "','venue':'Hall A','starttime':1749546000,'endtime':1749549600,'hasdetails':1,'sortorder':1}";
        String panel = "{'id':2004,'scheduleid':2004,'instanceid':101,'dayid':2,'title':'Panel','venue':'Hall A',"
                + "'starttime':1749634200,'endtime':1749637800,'sortorder':1}";
        // Without the workshop and other-event rows, only the keynote (day 1) and panel (day 2)
        // are sent.
        if (!withWorkshopAndOtherEvent) {
            return "[" + keynote + "," + panel + "]";
        }
        return "[{'id':2002,'scheduleid':2002,'instanceid':101,'dayid':1,'title':'Workshop','venue':'Room 2',"
                + "'starttime':1749551400,'endtime':1749556800,'sortorder':2}," + keynote + "," + panel + ","
                + "{'id':2009,'scheduleid':2009,'instanceid':102,'dayid':1,'title':'Elsewhere',"
                + "'starttime':1749540000,'endtime':1749541000,'sortorder':1}]";
    }

    /**
     * Only 3001's first name varies, so a resync can be checked for updating an existing speaker
     * row. 3002 carries hidden 1.
     */
    private static String personnels(String firstOfAlex) {
        return "[{'personnelid':3001,'instanceid':101,'firstname':'" + firstOfAlex + "','lastname':'Keynote','categoryid':1},"
                + "{'personnelid':3002,'instanceid':101,'firstname':'Sam','lastname':'Builder','hidden':1},"
                + "{'personnelid':3003,'instanceid':101,'firstname':'Rita','lastname':'Data','categoryid':2}]";
    }

    /** The session left open by an earlier test (or by the app's onCreate) is closed and this app's database opened. */
    static void freshDatabase(Application app) {
        // The session left open by an earlier test is closed before init opens a new one for this
        // application.
        if (AppDatabase.daoSession != null) {
            AppDatabase.daoSession.getDatabase().close();
        }
        AppDatabase.daoSession = null;
        AppDatabase.init(app);
    }

    static JSONArray rows(String json) throws Exception {
        // Fixtures are written with single quotes; every apostrophe becomes a double quote, so
        // fixture values cannot contain one.
        return new JSONArray(json.replace('\'', '"'));
    }

    private static List<Long> dayIds(List<Day> days) {
        List<Long> ids = new ArrayList<>();
        for (Day day : days) {
            ids.add(day.getId());
        }
        return ids;
    }

    private static List<Integer> scheduleIds(List<AgendaItem> items) {
        List<Integer> ids = new ArrayList<>();
        for (AgendaItem item : items) {
            ids.add(item.getScheduleId());
        }
        return ids;
    }
}
