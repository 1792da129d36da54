/*
 * Checks the wire format of two API calls against a MockWebServer at the static base URL. Home
 * content is sent as a form-encoded POST with its parameters in order, and the profile photo from
 * EventProfileService as a multipart POST carrying the keys and the image file. setUp queues one
 * ok answer for the single request each test makes. tearDown resets the endpoint selection and
 * stops the server.
 */
package com.wellatia.main.shared.util.network;

import android.app.Application;

import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.v7_mvp.base.ApiCallback;
import com.wellatia.main.v7_mvp.profile.event_profile.EventProfileService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ApiServiceTest {
    private final MockWebServer server = new MockWebServer();
    private Application app;

    @Before
    public void setUp() throws IOException {
        server.start();
        ApiEndpoints.baseUrl = server.url("/").toString();
        app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        // One ok answer per test, enough for the single request each one makes.
        server.enqueue(new MockResponse().setBody("{\"status\":\"ok\"}"));
    }

    @After
    public void tearDown() throws IOException {
        ApiEndpoints.setSelection(null);
        server.shutdown();
    }

    @Test
    public void homeContentIsAFormPostToGetFeeds() throws Exception {
        // blockingFirst waits for the answer, so the request is already recorded when takeRequest
        // runs.
        ServiceLocator.getApiService().fetchHomeContent("key1", "77", 3, 0).blockingFirst();

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        assertEquals("/api/sp2/getFeeds", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("application/x-www-form-urlencoded"));
        // Fields in the order of the method's arguments: key, event, language 3 and reload 0.
        assertEquals("apikey=key1&instanceid=77&languageid=3&reload=0", request.getBody().readUtf8());
        assertEquals("3206", request.getHeader("x-mpandroid-build"));
    }

    @Test
    public void profilePhotoIsAMultipartPostWithKeysAndImage() throws Exception {
        // The file's name and bytes are expected back in the image part of the multipart body.
        File photo = new File(app.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("JPEGDATA".getBytes("UTF-8"));
        }

        // The result comes through a callback rather than a blocking call, so the request is
        // awaited below with a 5-second timeout.
        new EventProfileService(app).updateProfilePhoto("key1", "77", photo, new ApiCallback<String>() {
            @Override
            public void onSuccess(String result) {
            }
        });

        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertEquals("/api/sp/updateInstanceProfilePhoto", request.getPath());
        assertTrue(request.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertEquals("8.12.3", request.getHeader("x-mpandroid-version"));
        String body = request.getBody().readUtf8();
        // (?s) lets . match line breaks; each part's value follows the blank line after its
        // headers and ends with CRLF.
        assertTrue(body, body.matches("(?s).*name=\"apikey\".*\r\n\r\nkey1\r\n.*"));
        assertTrue(body, body.matches("(?s).*name=\"instanceid\".*\r\n\r\n77\r\n.*"));
        // The image part carries the file name and the image/jpeg type, then the raw file bytes.
        assertTrue(body, body.matches("(?s).*name=\"image\"; filename=\"me.jpg\".*Content-Type: image/jpeg.*\r\n\r\nJPEGDATA\r\n.*"));
    }
}
