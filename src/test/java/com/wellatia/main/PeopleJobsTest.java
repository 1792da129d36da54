/*
 * Robolectric tests on a tall portrait screen that open one event module from the home screen,
 * drive it by clicks and typed text, and assert on the texts it then shows. Every test starts with
 * openModule, which is given the module title and a text expected on its first page, and gets back
 * the SmNavigationActivity shell. Later steps find views under the shell's activity_mainframe and
 * use the Screen helpers to click, read and settle. When a step starts another activity,
 * Screen.next picks it up and the test carries on there. Two private helpers read a dialog's texts
 * and the resource id a bookmark icon's drawable was made from.
 */
package com.wellatia.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.CalendarContract;
import android.webkit.WebView;
import android.widget.ImageView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.wellatia.main.Screen.clickIn;
import static com.wellatia.main.Screen.clickInModule;
import static com.wellatia.main.Screen.find;
import static com.wellatia.main.Screen.module;
import static com.wellatia.main.Screen.rowOf;
import static com.wellatia.main.Screen.lastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Agenda, attendees and profiles, speakers, from the event home. */
@Config(qualifiers = "w411dp-h2400dp")
public class PeopleJobsTest extends AppPath {

    /** The texts of the dialog shown last. */
    private static String dialogText() {
        // ShadowDialog.getLatestDialog gives the last dialog created in this test. The assertion
        // fails first when there is none or it was dismissed, so callers never search a closed
        // window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog", dialog != null && dialog.isShowing());
        // Each text is followed by '|', so the texts of neighbouring views cannot run together
        // into a false contains match.
        StringBuilder texts = new StringBuilder();
        collectTexts(dialog.getWindow().getDecorView(), texts);
        return texts.toString();
    }

    /**
     * Walks the tree depth-first in child order and appends every TextView's text, including texts
     * of hidden views. An empty text still adds a lone '|'.
     */
    private static void collectTexts(View view, StringBuilder texts) {
        if (view instanceof TextView) {
            texts.append(((TextView) view).getText()).append('|');
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }


    /**
     * The cast fails for anything but an ImageView. Robolectric's shadow drawable records the
     * resource it was created from, so tests compare R.drawable ids rather than drawable objects.
     */
    private static int drawableOf(View image) {
        return Shadows.shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void agendaByDayAndTag() throws Exception {
        // Opens the Agenda module and waits for a first-day session, which the first read must
        // contain.
        SmNavigationActivity shell = openModule("Agenda", "Day 2 - Wed 11 Jun");
        List<String> shown = Screen.read(shell);
        assertTrue(shown.toString(), shown.contains("Workshop: mobile check-in"));
        // Tapping the second day's tab should swap the list to that day's sessions. The settle is
        // given the panel title to expect and an 8000 ms limit.
        clickInModule(shell, "Day 2 - Wed 11 Jun");
        shown = Screen.settle(shell, "Panel: data at events", 8000);
        print("day 2", shown);
        assertTrue(shown.toString(), shown.contains("Panel: data at events"));
        assertFalse(shown.toString(), shown.contains("Workshop: mobile check-in"));
        // "All" unticks every tag; then only the picked tag's sessions show.
        clickInModule(shell, "All");
        // A short settle lets the untick take effect before the next tap.
        Screen.settle(shell, null, 300);
        clickInModule(shell, "Networking");
        shown = Screen.settle(shell, null, 1000);
        print("networking", shown);
        // A session tagged Networking must show, while the day-2 panel, which lacks the tag, must
        // not.
        assertTrue(shown.toString(), shown.contains("Closing and quiz prizes"));
        assertFalse(shown.toString(), shown.contains("Panel: data at events"));
    }

    @Test
    public void bookmarkSession() throws Exception {
        SmNavigationActivity shell = openModule("Agenda", "Workshop: mobile check-in");
        // rowOf finds the list row holding the session title, so the icon found is that session's
        // own and not the first one in the list.
        View bookmark = rowOf(shell.findViewById(R.id.activity_mainframe), "Workshop: mobile check-in").findViewById(R.id.imgBookmark);
        assertEquals(R.drawable.ic_bookmark_deselect, drawableOf(bookmark));
        bookmark.performClick();
        Screen.settle(shell, null, 500);
        // The icon is found again through the row, so the check does not depend on the list
        // keeping the same view after the click.
        bookmark = rowOf(shell.findViewById(R.id.activity_mainframe), "Workshop: mobile check-in").findViewById(R.id.imgBookmark);
        assertEquals(R.drawable.ic_bookmark_selected, drawableOf(bookmark));
        // The add-to-calendar button must be visible once a session is bookmarked.
        assertTrue(shell.findViewById(R.id.cfabAddToCalendar).isShown());
        shell.onBackPressed();
        // Back on the home screen, the More sheet's Bookmarks entry must list the bookmarked
        // session.
        Screen.click(shell, "More");
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bookmarks");
        List<String> shown = Screen.settle(shell, "Workshop: mobile check-in", 8000);
        assertTrue(shown.toString(), shown.contains("Workshop: mobile check-in"));
    }

    @Test
    public void addBookmarkedSessionToCalendar() throws Exception {
        SmNavigationActivity shell = openModule("Agenda", "Workshop: mobile check-in");
        // The session is bookmarked first, because the add-to-calendar button is only expected
        // once a bookmark exists.
        rowOf(shell.findViewById(R.id.activity_mainframe), "Workshop: mobile check-in").findViewById(R.id.imgBookmark).performClick();
        Screen.settle(shell, null, 300);
        shell.findViewById(R.id.cfabAddToCalendar).performClick();
        // Running the main looper lets the click's posted work start the calendar activity before
        // its intent is read.
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity takes the oldest started intent not yet read in this test, so the
        // calendar intent has to be the first one started.
        Intent calendar = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // ACTION_INSERT with CalendarContract.Events extras is the platform's add-event intent.
        // The title and location must come from the tapped session.
        assertEquals(Intent.ACTION_INSERT, calendar.getAction());
        assertEquals("Workshop: mobile check-in", calendar.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals("Room 2", calendar.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
    }

    @Test
    public void sessionDetails() throws Exception {
        SmNavigationActivity shell = openModule("Agenda", "Workshop: mobile check-in");
        clickInModule(shell, "Workshop: mobile check-in");
        // Tapping a session opens AgendaDetailsActivity. Screen.next is given the class and a 5000
        // ms limit.
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 5000);
        List<String> shown = Screen.settle(details, "Workshop: mobile check-in", 8000);
        print("session", shown);
        assertTrue(shown.toString(), shown.contains("Workshop: mobile check-in"));
    }

    @Test
    public void searchAgenda() throws Exception {
        SmNavigationActivity shell = openModule("Agenda", "Workshop: mobile check-in");
        // ivRightIcon on the agenda screen opens AgendaSearchActivity.
        shell.findViewById(R.id.ivRightIcon).performClick();
        Activity search = Screen.next(com.wellatia.main.v7_mvp.agenda.search.AgendaSearchActivity.class, 5000);
        ((EditText) search.findViewById(R.id.etSearch)).setText("panel");
        // The lowercase query must find a title that starts with a capital, so matching ignores
        // case.
        List<String> shown = Screen.settle(search, "Panel: data at events", 8000);
        print("agenda search", shown);
        assertTrue(shown.toString(), shown.contains("Panel: data at events"));
    }

    @Test
    public void attendeesAndSearch() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        List<String> shown = Screen.read(shell);
        assertTrue(shown.toString(), shown.contains("Kim Guest"));
        ((EditText) shell.findViewById(R.id.activity_mainframe).findViewById(R.id.etSearch)).setText("retail");
        // The query matches the company on one attendee's profile, not a name, so the search
        // covers more than names. The other attendee must drop out.
        shown = Screen.settle(shell, null, 1500);
        print("attendee search", shown);
        assertTrue(shown.toString(), shown.contains("Lee Visitor"));
        assertFalse(shown.toString(), shown.contains("Kim Guest"));
    }

    @Test
    public void filterAttendeesByInterest() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        clickInModule(shell, "Industry");
        // Industry opens a filter dialog. Its decor view is taken once and reused for both taps,
        // so the same dialog must still be showing when Apply is tapped.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        clickIn(dialog, "Software");
        clickIn(dialog, "Apply");
        List<String> shown = Screen.settle(shell, null, 1000);
        print("software", shown);
        assertTrue(shown.toString(), shown.contains("Dana Demo") && shown.contains("Kim Guest"));
        // find returns null for a text not under the module, so this checks that both attendees
        // outside the picked industry are gone.
        assertFalse(shown.toString(), find(module(shell), "Lee Visitor") != null || find(module(shell), "Mo Partner") != null);
    }

    @Test
    public void attendeeProfile() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        clickInModule(shell, "Lee Visitor");
        AttendeeProfileActivity profile = Screen.next(AttendeeProfileActivity.class, 5000);
        // The profile counts as loaded once it shows the attendee's company.
        List<String> shown = Screen.settle(profile, "Retail Group", 8000);
        print("attendee", shown);
        assertTrue(shown.toString(), shown.contains("Retail Group"));
    }

    @Test
    public void speakersByCategory() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Sam Builder");
        List<String> shown = Screen.read(shell);
        // Moderators must show as a category on the speakers list before it is tapped.
        assertTrue(shown.toString(), shown.contains("Moderators"));
        clickInModule(shell, "Moderators");
        shown = Screen.settle(shell, "Rita Data", 8000);
        print("moderators", shown);
        assertTrue(shown.toString(), shown.contains("Rita Data"));
        assertFalse(shown.toString(), shown.contains("Sam Builder"));
    }

    @Test
    public void speakerProfile() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Alex Keynote");
        clickInModule(shell, "Alex Keynote");
        // The speaker's profile opens inside the shell, not as a new activity. The settle waits
        // for the speaker's link text.
        List<String> shown = Screen.settle(shell, "https://example.com/alex", 8000);
        print("speaker", shown);
        assertTrue(shown.toString(), shown.contains("https://example.com/alex"));
        WebView description = shell.findViewById(R.id.wbtPersonnelDescription);
        assertTrue(description.isShown());
        // The description is HTML loaded into a WebView, so it is read from the shadow's last
        // loadDataWithBaseURL call (its data field) rather than from a TextView.
        String html = Shadows.shadowOf(description).getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("Alex opens the summit."));
        // The profile also lists the sessions this speaker takes part in.
        assertTrue(shown.toString(), shown.contains("Panel: data at events"));
        // The last dialog created during these steps must no longer be showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void bookmarkSpeaker() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Alex Keynote");
        clickInModule(shell, "Alex Keynote");
        Screen.settle(shell, "Panel: data at events", 8000);
        // findViewById returns the first imgBookmark under the frame, which on this profile page
        // is the speaker's icon.
        View bookmark = shell.findViewById(R.id.activity_mainframe).findViewById(R.id.imgBookmark);
        assertEquals(R.drawable.ic_bookmark_deselect, drawableOf(bookmark));
        bookmark.performClick();
        Screen.settle(shell, null, 300);
        // The same view reference is checked again after the click, so the profile must change the
        // icon's drawable in place.
        assertEquals(R.drawable.ic_bookmark_selected, drawableOf(bookmark));
        assertEquals("Done", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchSpeakers() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Alex Keynote");
        // Several views can share this id under the frame; lastShown selects the one the tap goes
        // to.
        lastShown(shell.findViewById(R.id.activity_mainframe), R.id.llSearchWrapper).performClick();
        Screen.settle(shell, null, 1000);
        ((EditText) lastShown(shell.findViewById(R.id.activity_mainframe), R.id.etSearch)).setText("rita");
        List<String> shown = Screen.settle(shell, "Rita Data", 8000);
        print("speaker search", shown);
        assertTrue(shown.toString(), shown.contains("Rita Data"));
    }

    @Test
    public void sortAttendeesByCompany() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        // ivRightIcon on the attendee list opens a sort dialog, and Company picks sorting by
        // company.
        shell.findViewById(R.id.ivRightIcon).performClick();
        ShadowLooper.idleMainLooper();
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Company");
        print("by company", Screen.settle(shell, null, 1000));
        StringBuilder shown = new StringBuilder();
        // The texts are read into one string in view order, so indexOf compares row positions. The
        // first pair checks one company order and the second pair another.
        collectTexts(module(shell), shown);
        assertTrue(shown.toString(), shown.indexOf("Mo Partner") < shown.indexOf("Dana Demo"));
        assertTrue(shown.toString(), shown.indexOf("Lee Visitor") < shown.indexOf("Kim Guest"));
    }

    @Test
    public void bookmarkAttendee() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        clickInModule(shell, "Lee Visitor");
        AttendeeProfileActivity profile = Screen.next(AttendeeProfileActivity.class, 5000);
        Screen.settle(profile, "Retail Group", 8000);
        profile.findViewById(R.id.ivBookmark).performClick();
        ShadowLooper.idleMainLooper();
        // A dialog, not a toast, confirms the bookmark, and it names the attendee.
        String dialog = dialogText();
        assertTrue(dialog, dialog.contains("Lee Visitor is now in your bookmarks."));
    }

    @Test
    public void editMyProfile() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Dana Demo");
        clickInModule(shell, "Dana Demo");
        AttendeeProfileActivity profile = Screen.next(AttendeeProfileActivity.class, 5000);
        Screen.settle(profile, "Demo Organisation", 8000);
        // On the signed-in user's own profile, the same ivBookmark button opens
        // AdvEditProfileActivity instead of bookmarking.
        profile.findViewById(R.id.ivBookmark).performClick();
        Activity edit = Screen.next(com.wellatia.main.v7_mvp.profile.event_profile.AdvEditProfileActivity.class, 5000);
        List<String> shown = Screen.settle(edit, "Dana Demo", 8000);
        print("edit profile", shown);
        assertTrue(shown.toString(), shown.contains("Dana Demo"));
        // As Dana's own attendee row has them: chat on, business matching off.
        assertTrue(((android.widget.CompoundButton) edit.findViewById(R.id.swEditChat)).isChecked());
        assertFalse(((android.widget.CompoundButton) edit.findViewById(R.id.swEditBusinessMatching)).isChecked());
        // Turned on, business matching is what Dana's row on the server says the next time it is read.
        edit.findViewById(R.id.swEditBusinessMatching).performClick();
        Screen.settle(edit, null, 1500);
        // The profiles are read back through the app's own API service. blockingFirst waits for
        // the first response, and body().string() gives the raw JSON.
        String rows = com.wellatia.main.core.ServiceLocator.getApiService().getProfiles("demo-apikey-1001", "101")
                .blockingFirst().body().string();
        // (?s) lets '.' cross line breaks, and [^}]* keeps the match inside one object. The object
        // with userid 1001 must end with bmstatus 1 followed by chatstatus 1.
        assertTrue(rows, rows.matches("(?s).*\"userid\":1001,[^}]*\"bmstatus\":1,\"chatstatus\":1}.*"));
    }
}
