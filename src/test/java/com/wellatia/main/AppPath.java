package com.wellatia.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.ApiEndpoints;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.v7_mvp.landing.LandingActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.onboard.welcome_page.WelcomeActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;


/**
 * The start path that the app's tests share, against the backend stand-in and its sample data: each
 * test starts at LandingActivity and goes through the same screens a person uses.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppPath {

    private static Process backend;
    private static String baseUrl;

    @BeforeClass
    public static void startBackend() throws Exception {
        int port = Screen.freePort();
        backend = Screen.startBackend(port);
        baseUrl = "http://127.0.0.1:" + port + "/";
    }

    @AfterClass
    public static void stopBackend() {
        backend.destroy();
    }

    @Before
    public void pointAtBackend() {
        System.setProperty(ApiEndpoints.BASE_URL_PROPERTY, baseUrl);
        ApiEndpoints.baseUrl = baseUrl;
    }

    /** Each test starts from the sample data: the stand-in forgets what earlier tests sent. */
    @Before
    public void forgetWhatWasSent() throws Exception {
        java.net.HttpURLConnection forget = (java.net.HttpURLConnection) new java.net.URL(baseUrl + "_kept").openConnection();
        forget.setRequestMethod("DELETE");
        forget.getResponseCode();
        forget.disconnect();
    }

    /**
     * The app keeps its database session in statics, which outlive each test's app (its init keeps
     * an open session): this test's app gets a database of its own, so no test reads the rows an
     * earlier one stored, e.g. a message it posted.
     */
    @Before
    public void openOwnDatabase() {
        if (com.wellatia.main.config.AppDatabase.daoSession != null) {
            com.wellatia.main.config.AppDatabase.daoSession.getDatabase().close();
        }
        com.wellatia.main.config.AppDatabase.daoSession = null;
        com.wellatia.main.config.AppDatabase.init(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** A fresh install (no settings, an empty database), as on another device: what shows next comes from the server. */
    protected void startAfresh() {
        Screen.close();
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        app.getSharedPreferences(app.getPackageName() + "_preferences", 0).edit().clear().commit();
        for (String name : app.databaseList()) {
            app.deleteDatabase(name);
        }
        openOwnDatabase();
    }

    @After
    public void closeScreens() {
        Screen.close();
    }

    protected static void print(String step, List<String> shown) {
        System.out.println("== " + step + ": " + shown);
    }

    protected LandingActivity launch() throws Exception {
        LandingActivity landing = Screen.start(LandingActivity.class, new Intent(Intent.ACTION_MAIN));
        print("landing", Screen.settle(landing, "[Log in]", 3000));
        return landing;
    }

    /** Landing, "Log in", the sample account, until the featured events show. */
    protected LandingActivity logIn() throws Exception {
        LandingActivity landing = launch();
        Screen.click(landing, "Log in");
        ((EditText) landing.findViewById(R.id.etEmail)).setText("demo@example.com");
        ((EditText) landing.findViewById(R.id.etPassword)).setText("demo1234");
        landing.findViewById(R.id.btnLogin).performClick();
        print("featured", Screen.settle(landing, "Demo Summit 2025", 8000));
        return landing;
    }

    /** The first event's details, "Enter event", until the welcome page shows. */
    protected WelcomeActivity enterFirstEvent() throws Exception {
        LandingActivity landing = logIn();
        Screen.click(landing, "Demo Summit 2025");
        Screen.click(landing, "Enter event");
        WelcomeActivity welcome = Screen.next(WelcomeActivity.class, 8000);
        print("welcome", Screen.settle(welcome, "programme.pdf", 8000));
        return welcome;
    }

    /** Answers a secured event's password prompt and hands its result to the landing, until the welcome page starts. */
    protected static WelcomeActivity answerPassword(LandingActivity landing, PasswordActivity prompt, String password) throws Exception {
        // The landing started the prompt for a result.
        org.robolectric.Shadows.shadowOf(prompt).setCallingActivity(landing.getComponentName());
        ((EditText) prompt.findViewById(R.id.etPassword)).setText(password);
        Screen.click(prompt, "OK");
        for (int i = 0; i < 50 && !prompt.isFinishing(); i++) {
            Screen.settle(prompt, null, 100);
        }
        org.robolectric.Shadows.shadowOf(landing).receiveResult(prompt.getIntent(), Activity.RESULT_OK,
                org.robolectric.Shadows.shadowOf(prompt).getResultIntent());
        return Screen.next(WelcomeActivity.class, 8000);
    }

    protected SmNavigationActivity openEventHome() throws Exception {
        WelcomeActivity welcome = enterFirstEvent();
        Screen.click(welcome, "Enter");
        SmNavigationActivity shell = Screen.next(SmNavigationActivity.class, 8000);
        print("home", Screen.settle(shell, "Looking forward to the keynote!", 8000));
        return shell;
    }

    /** A module from the event home's tiles, until the text shows in it. */
    protected SmNavigationActivity openModule(String tile, String until) throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, tile);
        Screen.settleInModule(shell, until, 8000);
        print(tile, Screen.read(shell));
        return shell;
    }
}
