/*
 * Tests how the HTTP client from ApiClient and ServiceLocator reacts to status codes and
 * connectivity, using a MockWebServer at the static base URL. setUp stores API key "key1" and
 * event 77 and sets a current screen. Each test enqueues answers, calls getLives, and checks the
 * request headers, the stored preferences and any follow-up requests. A 401 logs out, a 403 sets
 * off two reload requests, and an offline call fails without sending. tearDown clears the current
 * screen and the endpoint selection so static state does not carry over.
 */
package com.wellatia.main.shared.util.network;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {
    /**
     * JUnit builds a new instance for each test, so each test gets a fresh server with an empty
     * queue.
     */
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws IOException {
        server.start();
        ApiEndpoints.baseUrl = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        // Static application and current screen set for the code under test; tearDown clears the
        // screen again.
        AppConstants.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        PrefsUtils.putString("apikey", "key1");
        // Event 77 is what the 403 reload bodies and the currentEventId check expect.
        PrefsUtils.putString("instanceid", "77");
    }

    @After
    public void tearDown() throws IOException {
        AppConstants.currentActivity = null;
        ApiEndpoints.setSelection(null);
        server.shutdown();
    }

    /**
     * Every request, including the reloads sent after a 403, must carry the build and version
     * headers with these values.
     */
    private static void assertVersionHeaders(RecordedRequest request) {
        assertEquals("3206", request.getHeader("x-mpandroid-build"));
        assertEquals("8.12.3", request.getHeader("x-mpandroid-version"));
    }

    @Test
    public void unauthorizedLogsOutAndStillReachesCaller() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(401));

        // Goes through ServiceLocator instead of ApiClient, so the 401 handling is checked on that
        // path too.
        Response<ResponseBody> response = ServiceLocator.getApiService().getLives("key1", "77").blockingFirst();

        assertEquals(401, response.code());
        assertVersionHeaders(server.takeRequest());
        // After logout the stored key and event read as empty strings, and the in-memory event id
        // is empty.
        assertEquals("", PrefsUtils.getString("apikey"));
        assertEquals("", PrefsUtils.getString("instanceid"));
        assertEquals("", AppConstants.currentEventId);
    }

    @Test
    public void forbiddenReloadsEventSettingsAndMenuAndStillReachesCaller() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(403));
        // Two answers queued for the two reload requests the 403 sets off.
        server.enqueue(new MockResponse().setBody("{}"));
        server.enqueue(new MockResponse().setBody("{}"));

        Response<ResponseBody> response = ApiClient.getApiService().getLives("key1", "77").blockingFirst();

        assertEquals(403, response.code());
        assertVersionHeaders(server.takeRequest());
        Set<String> reloaded = new HashSet<>();
        for (int i = 0; i < 2; i++) {
            // The reloads run after the caller already has its 403, so each is awaited up to 5
            // seconds; a timeout returns null and the next line then throws.
            RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
            assertVersionHeaders(request);
            // Both reloads are form posts whose bodies start with the stored key and event.
            assertTrue(request.getBody().readUtf8().startsWith("apikey=key1&instanceid=77"));
            reloaded.add(request.getPath());
        }
        // Compared as a set because the two reloads may arrive in either order.
        assertEquals(new HashSet<>(Arrays.asList("/api/sp/settings", "/api/sp/getMenu")), reloaded);
        // Unlike a 401, a 403 keeps the account key and the current event.
        assertEquals("key1", PrefsUtils.getString("apikey"));
        assertEquals("77", AppConstants.currentEventId);
    }

    @Test
    public void offlineSendsNothingShowsToastAndFails() {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is reported as disconnected Wi-Fi.
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        // An answer is queued anyway, so a request that did go out would show in the request
        // count.
        server.enqueue(new MockResponse().setBody("{}"));

        try {
            ApiClient.getApiService().getLives("key1", "77").blockingFirst();
            fail("an offline call must fail");
        } catch (RuntimeException e) {
            // blockingFirst wraps the checked IOException in a RuntimeException, so the cause is
            // checked.
            assertTrue(e.getCause() instanceof IOException);
        }
        // The toast is posted to the main looper; idling runs it before its text is read.
        ShadowLooper.idleMainLooper();

        assertEquals(0, server.getRequestCount());
        assertEquals(app.getString(R.string.error_message_internet), ShadowToast.getTextOfLatestToast());
    }
}
