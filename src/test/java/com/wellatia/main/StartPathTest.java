/*
 * Walks the start of the app, from launch through login, the featured list, event details, the
 * welcome page and the event's home, checking what Screen.read reports at each step. Read lists
 * visible texts in tree order, with clickable views in brackets by their text or resource id. The
 * inherited helpers (launch, logIn, enterFirstEvent, openEventHome) reach each stage, and the
 * tests assert on the read list. Each assertion prints that list when it fails. Where parts arrive
 * from separate background calls, Screen.settle waits for a target text before reading.
 */
package com.wellatia.main;

import android.widget.EditText;
import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.landing.LandingActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.onboard.welcome_page.WelcomeActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The start path: landing, login, featured events, event details and entering, welcome page, the
 * event's modules and its home.
 */
public class StartPathTest extends AppPath {

    @Test
    public void landingOffersSearchLoginAndQrCode() throws Exception {
        List<String> shown = Screen.read(launch());
        assertTrue(shown.toString(), shown.contains("Search events and organisations"));
        // The trailing space is part of the clickable label's text, and contains matches whole
        // entries only.
        assertTrue(shown.toString(), shown.contains("[Existing user? ]"));
        assertTrue(shown.toString(), shown.contains("[Log in]"));
        // A clickable view without text is listed by its resource entry name.
        assertTrue(shown.toString(), shown.contains("[imgQrCode]"));
    }

    /**
     * After the failed attempt, logIn reaches the logged-in landing, whose read must drop both
     * login labels and show the profile icon.
     */
    @Test
    public void loginReplacesTheLoginLabels() throws Exception {
        // A wrong password keeps the form, with its message and the typed e-mail.
        LandingActivity landing = launch();
        Screen.click(landing, "Log in");
        ((EditText) landing.findViewById(R.id.etEmail)).setText("demo@example.com");
        ((EditText) landing.findViewById(R.id.etPassword)).setText("wrong");
        landing.findViewById(R.id.btnLogin).performClick();
        // The login call gets 1.5 seconds to answer and raise its toast.
        Screen.settle(landing, null, 1500);
        assertEquals("Incorrect password", ShadowToast.getTextOfLatestToast());
        assertFalse(landing.isFinishing());
        assertEquals("demo@example.com", ((EditText) landing.findViewById(R.id.etEmail)).getText().toString());
        List<String> shown = Screen.read(logIn());
        assertFalse(shown.toString(), shown.contains("[Log in]"));
        assertFalse(shown.toString(), shown.contains("[Existing user? ]"));
        assertTrue(shown.toString(), shown.contains("[imgProfile]"));
    }

    @Test
    public void featuredShowsOrganisationsEventsAndBadge() throws Exception {
        // The badge's count comes with a call of its own.
        List<String> shown = Screen.settle(logIn(), "2", 3000);
        assertTrue(shown.toString(), shown.contains("Demo Organisation"));
        assertTrue(shown.toString(), shown.contains("Demo Summit 2025"));
        assertTrue(shown.toString(), shown.contains("Demo Workshop Day"));
        // The badge's count is read as a separate entry, "2", once its own call has answered
        // within the settle above.
        assertTrue(shown.toString(), shown.contains("2"));
    }

    @Test
    public void eventDetailsAndEnter() throws Exception {
        LandingActivity landing = logIn();
        // The details open within the landing screen, so they are read from the same activity.
        Screen.click(landing, "Demo Summit 2025");
        List<String> shown = Screen.read(landing);
        print("details", shown);
        assertTrue(shown.toString(), shown.contains("Hall A, Sample Conference Centre"));
        assertTrue(shown.toString(), shown.contains("A sample event served by the backend stand-in."));
        // Entered (event, menu and settings stored), the event opens at its welcome page.
        Screen.click(landing, "Enter event");
        // Screen.next throws unless WelcomeActivity starts within 8 seconds, and that is this
        // step's assertion.
        Screen.next(WelcomeActivity.class, 8000);
    }

    @Test
    public void aProtectedEventsPasswordIsNotKept() throws Exception {
        LandingActivity landing = logIn();
        Screen.click(landing, "Demo Workshop Day");
        Screen.click(landing, "Enter event");
        answerPassword(landing, Screen.next(PasswordActivity.class, 3000), "demo1234");
        // Entering with the password must leave no user_password key in the preferences.
        assertFalse(AppUtils.getPreferences().contains("user_password"));
    }

    @Test
    public void welcomePageThenEnter() throws Exception {
        WelcomeActivity welcome = enterFirstEvent();
        List<String> shown = Screen.read(welcome);
        assertTrue(shown.toString(), shown.contains("programme.pdf"));
        Screen.click(welcome, "Enter");
        Screen.next(SmNavigationActivity.class, 8000);
    }

    @Test
    public void homeShortcutsAndModuleTitle() throws Exception {
        SmNavigationActivity shell = openEventHome();
        List<String> shown = Screen.read(shell);
        assertTrue(shown.toString(), shown.contains("Agenda"));
        assertTrue(shown.toString(), shown.contains("More"));
        // Of the first eight modules, home is left out; the ninth (Quiz) waits behind "More".
        assertFalse(shown.toString(), shown.contains("Home") || shown.contains("Quiz"));
        // The module opens over home, under its title and with the agenda's search icon.
        Screen.click(shell, "Agenda");
        shown = Screen.settle(shell, "Day 1 - Tue 10 Jun", 5000);
        print("agenda", shown);
        // Because read follows the view tree, the module's bar (menu icon, title, search icon)
        // comes before anything else on screen.
        assertEquals(Arrays.asList("[ivMenu]", "Agenda", "[ivRightIcon]"), shown.subList(0, 3));
        assertTrue(shown.toString(), shown.contains("Day 1 - Tue 10 Jun"));
    }

    @Test
    public void homeShowsTheFeed() throws Exception {
        SmNavigationActivity shell = openEventHome();
        List<String> shown = Screen.read(shell);
        assertTrue(shown.toString(), shown.contains("Next up"));
        assertTrue(shown.toString(), shown.contains("Opening keynote in Hall A"));
        assertTrue(shown.toString(), shown.contains("Lee Visitor"));
        assertTrue(shown.toString(), shown.contains("Looking forward to the keynote!"));
        assertTrue(shown.toString(), shown.contains("Write a post"));
        // Further down, a post whose row names no "sharelink".
        RecyclerView feed = shell.findViewById(R.id.rvFeed);
        // Scrolling to the last item makes the RecyclerView bind the bottom post, and the settle
        // below gives it time to lay out.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        shown = Screen.settle(shell, "Who else is at the mobile check-in workshop?", 2000);
        assertTrue(shown.toString(), shown.contains("Who else is at the mobile check-in workshop?"));
    }
}
