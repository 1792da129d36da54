/*
 * Tests how SessionUtils leaves an event, switches events and logs out after a 401, on a
 * Robolectric application. setUp stores an account and event 12 in preferences and restores them
 * into AppConstants. Each test then changes the session and checks both the stored preferences and
 * the static AppConstants fields. The 401 test sends a real call through ApiClient to a
 * MockWebServer, so the logout is a side effect of the response, and an EventBus subscriber
 * records what is posted. ApiEndpoints.baseUrl is static and is restored after every test.
 */
package com.wellatia.main.shared.util;

import android.app.Activity;
import android.content.Intent;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.event.EventManager;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.event.LoginEvent;
import com.wellatia.main.shared.util.network.ApiClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SessionUtilsTest {
    /**
     * Keys that must all be gone after the event is left or the account logged out; the last is
     * the key under which setUp records the names of the event's settings.
     */
    private static final String[] EVENT_PREFS = {"instanceid", "languageid", "groupid", "option_color", EventManager.SETTINGS_KEY};

    /**
     * Captures the static base URL when the test instance is built, so tearDown can undo the 401
     * test pointing it at the mock server.
     */
    private final String baseUrl = ApiEndpoints.baseUrl;
    private Activity screen;

    /** A logged-in account inside event 12, with one event setting, as login and entering leave it. */
    @Before
    public void setUp() {
        PrefsUtils.putString("apikey", "k1");
        PrefsUtils.putInt("userid", 7);
        PrefsUtils.putString("instanceid", "12");
        PrefsUtils.putInt("languageid", 2);
        PrefsUtils.putInt("groupid", 3);
        PrefsUtils.putString("Option_Color", "#ff0000");
        PrefsUtils.putString(EventManager.SETTINGS_KEY, "Option_Color");
        // Loads the seeded preferences into the static AppConstants fields that the assertions on
        // event id, group id and API key read.
        SessionUtils.restoreSession(RuntimeEnvironment.getApplication());
        // A real activity is needed because leaving the event and logging out start the landing
        // screen from it and finish it.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        ApiEndpoints.baseUrl = baseUrl;
    }

    @Test
    public void leavingTheEventForgetsItButKeepsTheAccount() {
        // An id that is not the current event ("99" while inside "12") changes nothing: the event
        // stays stored and the screen keeps running.
        SessionUtils.leaveEvent(screen, "99", false);
        assertEquals("12", PrefsUtils.getString("instanceid"));
        assertFalse(screen.isFinishing());

        SessionUtils.leaveEvent(screen, AppConstants.currentEventId, false);
        for (String key : EVENT_PREFS) {
            assertFalse(key, PrefsUtils.hasPref(key));
        }
        // In memory the event id becomes empty and the group id -1, while the API key and user id
        // stay, so the account survives.
        assertEquals("", AppConstants.currentEventId);
        assertEquals(-1, AppConstants.groupId);
        assertEquals("k1", AppConstants.apiKey);
        assertEquals(7, PrefsUtils.getInt("userid"));
        assertLandingOpened();
    }

    @Test
    public void enteringAnotherEventDropsTheOldEventsValues() {
        // The screen argument is null, so switching events must not need a screen to work.
        SessionUtils.refreshSession(null, "13", false);
        assertEquals("13", AppConstants.currentEventId);
        // Event 12's colour setting and group are dropped on entering event 13, while the account
        // key stays.
        assertFalse(PrefsUtils.hasPref("option_color"));
        assertFalse(PrefsUtils.hasPref("groupid"));
        assertEquals("k1", PrefsUtils.getString("apikey"));
    }

    @Test
    public void aServerAnswer401LogsOut() throws Exception {
        User me = new User();
        me.setUserid(7);
        // A profile row for user 7 is inserted and the session restored again, so currentProfileId
        // is set before the logout is shown to clear it.
        AppDatabase.daoSession.getCDProfileDao().insert(me);
        SessionUtils.restoreSession(RuntimeEnvironment.getApplication());
        assertEquals(me.getProfileId(), AppConstants.currentProfileId);
        Posts posts = new Posts();
        EventBus.getDefault().register(posts);
        MockWebServer server = new MockWebServer();
        server.enqueue(new MockResponse().setResponseCode(401).setBody("{\"error\":\"UNAUTHORISED\"}"));
        // Port 0 lets the system pick a free port on the loopback address.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        ApiEndpoints.baseUrl = server.url("/").toString();
        try {
            // The caller still receives the 401 response; the logout happens alongside it in the
            // client.
            Response<ResponseBody> answer = ApiClient.getApiService().getEvent("k1", 12).blockingFirst();
            assertEquals(401, answer.code());
        } finally {
            // Unregistered in finally so the subscriber cannot receive posts from later tests,
            // even if the call throws.
            EventBus.getDefault().unregister(posts);
            server.shutdown();
        }

        for (String key : EVENT_PREFS) {
            assertFalse(key, PrefsUtils.hasPref(key));
        }
        // Unlike leaving an event, logout also removes the stored key and user id and clears the
        // in-memory key, user and profile.
        assertFalse(PrefsUtils.hasPref("apikey"));
        assertFalse(PrefsUtils.hasPref("userid"));
        assertNull(AppConstants.apiKey);
        assertEquals(0, AppConstants.currentUserId);
        assertNull(AppConstants.currentProfileId);
        // Exactly one LoginEvent is posted, and it reports logged out.
        assertEquals(1, posts.seen.size());
        assertFalse(posts.seen.get(0).isLoggedIn());
        assertLandingOpened();
    }

    private void assertLandingOpened() {
        // getNextStartedActivity gives the intent started from this screen; if none was started it
        // is null and the next line throws.
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("com.wellatia.main.v7_mvp.landing.LandingActivity", next.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK must be set, so the landing screen replaces the whole back
        // stack.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(screen.isFinishing());
    }

    public static class Posts {
        final List<LoginEvent> seen = new ArrayList<>();

        @Subscribe
        public void onLogin(LoginEvent event) {
            seen.add(event);
        }
    }
}
