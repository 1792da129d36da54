/*
 * Drives the app end to end from the event home, which AppPath reaches by the same taps a person
 * makes. The tests then tap by shown text or by id name and wait with Screen.settle until a text
 * appears. Assertions compare lists of visible texts, in which clickable ones appear in brackets.
 * A test that checks a change persisted calls startAfresh, which wipes local settings and
 * databases, and reopens the app, so the change can only come back from the server. Failure cases
 * overwrite one served answer in Screen.serveDataCopy before launching. The helpers at the end
 * walk the view tree and skip views that are not shown.
 */
package com.wellatia.main;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.checkin.ScanActivity;
import com.wellatia.main.v7_mvp.checkin.ViewNameCardActivity;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;
import com.wellatia.main.v7_mvp.home.feed.PostFeedActivity;
import com.wellatia.main.v7_mvp.likes.LikesActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.notification.inside_event.NotificationActivity;
import com.wellatia.main.v7_mvp.onboard.rsvp.RsvpOnboardActivity;
import com.wellatia.main.v7_mvp.profile.event_profile.AdvEditProfileActivity;
import com.wellatia.main.view.feedback.FeedbackQuestionActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Engagement from the event home: feed actions and search, check-in and scanning, surveys,
 * missions, notes, bookmarks, business matching and the event's announcements. A scan is the
 * camera's result handed to the scanner.
 */
public class EngageJobsTest extends AppPath {

    /**
     * A session card on the home opens that session's details screen.
     */
    @Test
    public void sessionCardOpensItsDetails() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "Opening keynote in Hall A");
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        List<String> shown = Screen.settle(details, "The organisers open the summit.", 8000);
        assertTrue(shown.toString(), shown.contains("The organisers open the summit."));
    }

    @Test
    public void likeTurnsTheHeartAndCountsOneMore() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // rowOf gathers only the texts of this post's row, so another post's count cannot match.
        // The sample data gives this post 2 likes, in brackets because the count is clickable.
        assertTrue(rowOf(shell, "Looking forward to the keynote!").contains("[2]"));
        // clickIn climbs from the post's text to the nearest ancestor that holds a like icon, then
        // taps it.
        clickIn(shell, "Looking forward to the keynote!", "imgFeedLike");
        List<String> row = rowOf(shell, "Looking forward to the keynote!");
        assertTrue(row.toString(), row.contains("[3]"));
        // After a fresh install the count still reads 3, so the like was stored by the server and
        // not just shown.
        startAfresh();
        SmNavigationActivity again = openEventHome();
        row = rowOf(again, "Looking forward to the keynote!");
        assertTrue(row.toString(), row.contains("[3]"));
        // The like count opens the list of likers, which now includes the logged-in account.
        clickIn(again, "Looking forward to the keynote!", "tvFeedLikeCount");
        List<String> likers = Screen.settle(Screen.next(LikesActivity.class, 3000), "Dana Demo", 8000);
        assertTrue(likers.toString(), likers.contains("Dana Demo"));
    }

    @Test
    public void likeCountOpensWhoLikedThePost() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // Tapping the count in the post's row opens the likers in their own screen.
        clickIn(shell, "Looking forward to the keynote!", "tvFeedLikeCount");
        LikesActivity likes = Screen.next(LikesActivity.class, 3000);
        List<String> shown = Screen.settle(likes, "Mo Partner", 8000);
        assertTrue(shown.toString(), shown.contains("Lee Visitor"));
        assertTrue(shown.toString(), shown.contains("Mo Partner"));
    }

    @Test
    public void commentIsPostedUnderThePost() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // The comment count opens the comments inside the shell, not in a new activity.
        clickIn(shell, "Looking forward to the keynote!", "tvFeedCommentCount");
        List<String> shown = Screen.settle(shell, "Dana Demo Me too, see you there.", 8000);
        assertTrue(shown.toString(), shown.contains("Dana Demo Me too, see you there."));
        // Post shows only once there is something to send.
        assertFalse(shell.findViewById(R.id.tvPost).isShown());
        ((EditText) shell.findViewById(R.id.etComment)).setText("Great talk");
        // Once text is typed, Post becomes visible and can be tapped.
        shell.findViewById(R.id.tvPost).performClick();
        shown = Screen.settle(shell, "Dana Demo Great talk", 8000);
        assertTrue(shown.toString(), shown.contains("Dana Demo Great talk"));
        assertEquals("Comment posted", ShadowToast.getTextOfLatestToast());
        // A fresh install has to show the new comment again, so it was saved on the server.
        startAfresh();
        SmNavigationActivity again = openEventHome();
        clickIn(again, "Looking forward to the keynote!", "tvFeedCommentCount");
        shown = Screen.settle(again, "Dana Demo Great talk", 8000);
        assertTrue(shown.toString(), shown.contains("Dana Demo Great talk"));
    }

    @Test
    public void writeAPostClosesTheDialogWithSuccess() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "Write a post");
        PostFeedActivity post = Screen.next(PostFeedActivity.class, 3000);
        ((EditText) post.findViewById(R.id.etFeedMessage)).setText("Shuttle bus leaves at 17:30 from Gate 3");
        Screen.click(post, "Post");
        // "never" is a text that never appears, so this waits the full 2000 ms while the post is
        // sent.
        Screen.settle(post, "never", 2000);
        // On success the post screen closes itself and shows the success toast.
        assertTrue(post.isFinishing());
        assertEquals("Posted successfully", ShadowToast.getTextOfLatestToast());
        startAfresh();
        List<String> shown = Screen.settle(openEventHome(), "Shuttle bus leaves at 17:30 from Gate 3", 8000);
        assertTrue(shown.toString(), shown.contains("Shuttle bus leaves at 17:30 from Gate 3"));
    }

    @Test
    public void searchGroupsResultsUnderModulesAndOpensOne() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "Search");
        EditText term = shell.findViewById(R.id.etSearch);
        term.setText("keynote");
        // onEditorAction with IME_ACTION_SEARCH acts like the keyboard's search key.
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        List<String> shown = Screen.settle(shell, "Why events go hybrid", 8000);
        // The results start at the clear icon's entry, which drops the texts above it. Entry 1 is
        // the first module heading and entry 2 is its first hit.
        List<String> results = shown.subList(shown.indexOf("[imgClear]"), shown.size());
        assertEquals(results.toString(), "Agenda", results.get(1));
        assertEquals(results.toString(), "Opening keynote", results.get(2));
        assertTrue(results.toString(), results.contains("Speakers"));
        assertTrue(results.toString(), results.contains("Alex Keynote"));
        Screen.click(shell, "Opening keynote");
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        shown = Screen.settle(details, "The organisers open the summit.", 8000);
        assertTrue(shown.toString(), shown.contains("The organisers open the summit."));
    }

    @Test
    public void searchShowsRecentSearches() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "Search");
        // The recent searches come from the sample data; waiting for the last one means the whole
        // list has loaded.
        List<String> shown = Screen.settle(shell, "coffee", 8000);
        assertTrue(shown.toString(), shown.contains("Recent searches"));
        assertTrue(shown.toString(), shown.contains("keynote"));
        assertTrue(shown.toString(), shown.contains("coffee"));
        assertTrue(shown.toString(), shown.contains("[Clear]"));
        // Deletes one recent search with its row's delete icon, then searches a new term, which is
        // added to the list.
        clickIn(shell, "coffee", "imgDelete");
        EditText term = shell.findViewById(R.id.etSearch);
        term.setText("lantern");
        term.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        startAfresh();
        SmNavigationActivity again = openEventHome();
        Screen.click(again, "Search");
        shown = Screen.settle(again, "lantern", 8000);
        // After a fresh install, the new term is present and the deleted one is gone, so the
        // server kept both changes.
        assertTrue(shown.toString(), shown.contains("lantern") && shown.contains("keynote") && !shown.contains("coffee"));
    }

    @Test
    public void scanningACheckInCodeOpensItsSession() throws Exception {
        ScanActivity scan = openScanner(openEventHome());
        // handleResult is called directly, as if the camera had decoded this check-in code. The
        // code leads to its session's details.
        scan.handleResult(new Result("CHECKIN-101", null, null, BarcodeFormat.QR_CODE));
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        List<String> shown = Screen.settle(details, "Opening keynote", 8000);
        assertTrue(shown.toString(), shown.contains("Opening keynote"));
        assertTrue(shown.toString(), shown.contains("The organisers open the summit."));
    }

    @Test
    public void scanningABadgeOpensTheNameCard() throws Exception {
        ScanActivity scan = openScanner(openEventHome());
        // A badge code opens the person's name card; the clickable mail address shows in brackets.
        scan.handleResult(new Result("U1002", null, null, BarcodeFormat.QR_CODE));
        ViewNameCardActivity card = Screen.next(ViewNameCardActivity.class, 3000);
        List<String> shown = Screen.settle(card, "Lee Visitor", 8000);
        assertTrue(shown.toString(), shown.contains("Lee Visitor"));
        assertTrue(shown.toString(), shown.contains("Retail Group"));
        assertTrue(shown.toString(), shown.contains("[lee@example.com]"));
    }

    @Test
    public void aBadgeWhoseProfileIsRefusedShowsAnInvalidCode() throws Exception {
        // Replaces the served profile answer for that user with a refusal before the app starts,
        // so the badge scan gets no profile.
        Files.write(Screen.serveDataCopy().resolve("api/sp/getUserProfileByUserId/userid=1002.json"),
                "{\"_status\": 404, \"code\": \"NOT_FOUND\"}".getBytes(StandardCharsets.UTF_8));
        ScanActivity scan = openScanner(openEventHome());
        scan.handleResult(new Result("U1002", null, null, BarcodeFormat.QR_CODE));
        Screen.settle(scan, null, 2000);
        Dialog error = ShadowDialog.getLatestDialog();
        // The refusal leads to a dialog showing the localized invalid-code text instead of a name
        // card.
        assertTrue(error != null && Screen.find(error.getWindow().getDecorView(), scan.getString(R.string.invalid_code)) != null);
    }

    @Test
    public void checkInModuleShowsMyQrCodeAndActions() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // The local two-argument openModule is used here: it picks the module from the "More"
        // sheet and does not restart the app, unlike AppPath's.
        openModule(shell, "Check-in");
        List<String> shown = Screen.settle(shell, "U1001", 8000);
        assertTrue(shown.toString(), shown.contains("My QR code"));
        assertTrue(shown.toString(), shown.contains("U1001"));
        assertTrue(shown.toString(), shown.contains("[Scan QR Code]"));
        assertTrue(shown.toString(), shown.contains("[E-mail them to me]"));
        Screen.click(shell, "Edit business card");
        AdvEditProfileActivity card = Screen.next(AdvEditProfileActivity.class, 3000);
        Screen.settle(card, "Demo Organisation", 8000);
        ((EditText) Screen.find(card.getWindow().getDecorView(), "Demo Organisation")).setText("Badge Makers GmbH");
        Screen.click(card, "Save");
        // This wait lets the save request finish before startAfresh wipes local data.
        Screen.settle(card, null, 1000);
        startAfresh();
        SmNavigationActivity again = openEventHome();
        openModule(again, "Check-in");
        Screen.settle(again, "U1001", 8000);
        Screen.click(again, "Edit business card");
        // The edited organisation, bracketed because the field is clickable, comes back from the
        // server after a fresh install.
        shown = Screen.settle(Screen.next(AdvEditProfileActivity.class, 3000), "[Badge Makers GmbH]", 8000);
        assertTrue(shown.toString(), shown.contains("[Badge Makers GmbH]"));
    }

    @Test
    public void emailingScannedContactsConfirmsTheMail() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Check-in");
        Screen.settle(shell, "U1001", 8000);
        Screen.click(shell, "E-mail them to me");
        assertEmailSent(Screen.next(EmailDialogActivity.class, 3000));
    }

    @Test
    public void answeringASurveySubmitsAndThanks() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Survey");
        Screen.settle(shell, "Summit feedback", 8000);
        Screen.click(shell, "Summit feedback");
        FeedbackQuestionActivity survey = Screen.next(FeedbackQuestionActivity.class, 3000);
        List<String> shown = Screen.settle(survey, "What should we change?", 8000);
        // The asterisk marks a required question; the choice is bracketed because the radio button
        // is clickable.
        assertTrue(shown.toString(), shown.contains("How was the summit? *"));
        assertTrue(shown.toString(), shown.contains("[Networking]"));
        // Submitting with nothing answered gives the required-answer toast, and nothing is sent.
        Screen.click(survey, "Submit");
        assertEquals("Please answer the questions marked *", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) survey.findViewById(R.id.llSurveyQuestions).findViewWithTag(1221L)).setRating(4);
        Screen.click(survey, "Networking");
        Screen.click(survey, "Submit");
        // Submit is looked up inside the dialog's window, because the survey screen has its own
        // Submit button.
        clickView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Submit");
        Screen.settle(survey, "never", 1500);
        assertTrue(survey.isFinishing());
        // The server's request log must hold exactly these two answers. Any item left unanswered
        // is omitted, because submit skips empty answers.
        assertTrue(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get("target/backend.log")))
                .contains("/api/sp2/submitSurveyAnswers {apikey=demo-apikey-1001, instanceid=101, surveyid=1201, answers=[{\"itemid\":1221,\"answer\":\"4\"},{\"itemid\":1223,\"answer\":\"Networking\"}]}"));
        // After a successful send, the screen closes and thanks the user.
        assertEquals("Thank you for your answers", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void missionsListsTheEventsMissions() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Missions");
        // Waiting for the last mission's title means the whole list is there.
        List<String> shown = Screen.settle(shell, "Meet the exhibitors", 8000);
        assertTrue(shown.toString(), shown.contains("Explore the summit"));
        assertTrue(shown.toString(), shown.contains("Visit sessions, booths and the quiz."));
        assertTrue(shown.toString(), shown.contains("Meet the exhibitors"));
    }

    @Test
    public void missionTasksWithPointsOpenTheirTarget() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Missions");
        Screen.settle(shell, "Explore the summit", 8000);
        Screen.click(shell, "Explore the summit");
        // Opening a mission lists its tasks with their points and the mission's progress.
        List<String> shown = Screen.settle(shell, "Visit booth A1", 8000);
        assertTrue(shown.toString(), shown.contains("Attend the keynote"));
        assertTrue(shown.toString(), shown.contains("0 / 40 points"));
        assertTrue(shown.toString(), shown.contains("10 pts"));
        // A task with a target opens that target; here, the keynote's details.
        Screen.click(shell, "Attend the keynote");
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        shown = Screen.settle(details, "Opening keynote", 8000);
        assertTrue(shown.toString(), shown.contains("Opening keynote"));
    }

    @Test
    public void notesListShowsMyNotes() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Notes");
        List<String> shown = Screen.settle(shell, "Keynote notes", 8000);
        assertTrue(shown.toString(), shown.contains("Keynote notes"));
        assertTrue(shown.toString(), shown.contains("To do"));
    }

    @Test
    public void editingANoteSavesIt() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Notes");
        Screen.settle(shell, "Keynote notes", 8000);
        Screen.click(shell, "Keynote notes");
        // Tapping a note opens its edit form inside the shell, with the title in an editable,
        // bracketed field.
        List<String> shown = Screen.settle(shell, "Edit note", 2000);
        assertTrue(shown.toString(), shown.contains("[Keynote notes]"));
        ((EditText) shell.findViewById(R.id.etNote)).setText("Ask about hybrid");
        shell.findViewById(R.id.btnSaveNote).performClick();
        shown = Screen.settle(shell, "To do", 8000);
        assertEquals("Note saved", ShadowToast.getTextOfLatestToast());
        assertFalse(shown.toString(), shown.contains("Edit note"));
        // After saving, the form is gone and the list with its add button is back.
        assertTrue(shown.toString(), shown.contains("[fabAddNote]"));
        // Going back and reopening Notes reloads the list, which has to show the new text in place
        // of the old.
        shell.onBackPressed();
        openModule(shell, "Notes");
        shown = Screen.settle(shell, "Ask about hybrid", 8000);
        assertTrue(shown.toString(), shown.contains("Ask about hybrid") && !shown.contains("Keynote notes"));
    }

    @Test
    public void emailingMyNotesConfirmsTheMail() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Notes");
        Screen.settle(shell, "Keynote notes", 8000);
        // The header's right icon opens the e-mail dialog for the notes.
        clickId(shell, "ivRightIcon");
        assertEmailSent(Screen.next(EmailDialogActivity.class, 3000));
    }

    @Test
    public void bookmarksShowSavedSessionUnderItsModule() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Bookmarks");
        List<String> shown = Screen.settle(shell, "Saved Schedule", 8000);
        assertTrue(shown.toString(), shown.contains("Saved Schedule"));
        assertTrue(shown.toString(), shown.contains("Opening keynote"));
        assertTrue(shown.toString(), shown.contains("Hall A"));
        // The third text after the "Saved Profiles" heading is the saved profile's name.
        assertEquals(shown.toString(), "Sam Builder", shown.get(shown.indexOf("Saved Profiles") + 3));
    }

    @Test
    public void removingTheLastBookmarkLeavesTheEmptyState() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Bookmarks");
        Screen.settle(shell, "Saved Schedule", 8000);
        // Removes the only saved session with its row's cancel icon.
        clickIn(shell, "Opening keynote", "imgCancel");
        List<String> shown = Screen.read(shell);
        assertFalse(shown.toString(), shown.contains("Saved Schedule"));
        // Every empty section shows the empty-state text; here three sections do.
        assertEquals(shown.toString(), 3, java.util.Collections.frequency(shown, "No bookmarks yet"));
    }

    @Test
    public void aBookmarkSyncWithAnUnreadableAnswerShowsTheError() throws Exception {
        // Replaces the bookmarks answer with one whose status is "error", so the sync cannot use
        // it.
        Files.write(Screen.serveDataCopy().resolve("api/sp2/getBookmarks.json"),
                "{\"status\": \"error\"}".getBytes(StandardCharsets.UTF_8));
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Bookmarks");
        Screen.settle(shell, null, 2000);
        assertEquals(shell.getString(R.string.error_message_rest), ShadowToast.getTextOfLatestToast());
        // On that error the toast shows and the bookmark list stays hidden.
        assertFalse(shell.findViewById(R.id.csvBookmark).isShown());
    }

    @Test
    public void aBookmarkRemovalThatTheServerRefusesShowsTheError() throws Exception {
        // Replaces the removal answer with a 500 status, so the server refuses the removal.
        Files.write(Screen.serveDataCopy().resolve("api/sp2/removeBookmark.json"),
                "{\"_status\": 500}".getBytes(StandardCharsets.UTF_8));
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Bookmarks");
        Screen.settle(shell, "Saved Schedule", 8000);
        clickIn(shell, "Opening keynote", "imgCancel");
        Screen.settle(shell, null, 1000);
        assertEquals(shell.getString(R.string.error_message_rest), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void turningMatchingOnShowsMyMeetings() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Business matching");
        // Before matching is switched on, the switch is shown but there is no meetings section.
        List<String> shown = Screen.settle(shell, "[csBmStatus]", 8000);
        assertFalse(shown.toString(), shown.contains("My meetings"));
        // Turning matching on loads the meetings, with their states.
        clickId(shell, "csBmStatus");
        shown = Screen.settle(shell, "[Lee Visitor]", 8000);
        assertTrue(shown.toString(), shown.contains("My meetings"));
        assertTrue(shown.toString(), shown.contains("[Mo Partner]"));
        assertTrue(shown.toString(), shown.contains("Completed"));
        assertTrue(shown.toString(), shown.contains("Expired"));
    }

    @Test
    public void myMatchesListsPeopleWithSharedInterests() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        // The form picks Software and Partnering.
        assertEquals("2", interestCount(shell));
        Screen.click(shell, "My matches");
        List<String> shown = Screen.settle(shell, "Found 2 matches", 8000);
        // Keeps only the texts from the matches header on, so names shown elsewhere on the home
        // are not counted.
        shown = shown.subList(shown.indexOf("Found 2 matches"), shown.size());
        assertTrue(shown.toString(), shown.contains("[Kim Guest]") && shown.contains("[Mo Partner]"));
        // The third attendee shares none of these interests, so they do not appear among the
        // matches.
        assertFalse(shown.toString(), shown.contains("[Lee Visitor]"));
        assertTrue(shown.toString(), shown.contains("[View Meeting]"));
        assertTrue(shown.toString(), shown.contains("[Request Meeting]"));
    }

    @Test
    public void requestMeetingOffersTheTimesBothAreFree() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        Screen.click(shell, "My matches");
        Screen.settle(shell, "Found 2 matches", 8000);
        Screen.click(shell, "Request Meeting");
        List<String> shown = Screen.settle(shell, "[Tue, 10 Jun 2025, 16:00 - 16:30]", 8000);
        // The texts after the last "Request Meeting" button belong to the picker that button
        // opened.
        List<String> picker = shown.subList(shown.lastIndexOf("[Request Meeting]") + 1, shown.size());
        assertEquals(picker.toString(), "Kim Guest", picker.get(0));
        assertTrue(picker.toString(), picker.contains("[30 min]"));
        assertTrue(picker.toString(), picker.contains("[Tue, 10 Jun 2025, 16:00 - 16:30]"));
    }

    @Test
    public void tappingAMeetingShowsItsRequest() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        Screen.click(shell, "Expired");
        List<String> shown = Screen.settle(shell, "You received this request", 8000);
        assertTrue(shown.toString(), shown.contains("You received this request"));
        assertTrue(shown.toString(), shown.contains("Shall we talk about badges?"));
    }

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    public void myInterestsOpensTheMatchingForm() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        Screen.click(shell, "My interests");
        RsvpOnboardActivity form = Screen.next(RsvpOnboardActivity.class, 3000);
        List<String> shown = Screen.settle(form, "Interested in", 8000);
        assertTrue(shown.toString(), shown.contains("Your business matching interests"));
        assertTrue(shown.toString(), shown.contains("[Partnering]"));
        assertTrue(shown.toString(), shown.contains("[Save]"));
        // Opens the single-choice list of goals; its first entry replaces the current one.
        Screen.click(form, "Partnering");
        // The first choice, Buying.
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // Retail joins Software among the industries.
        Screen.click(form, "Software");
        androidx.appcompat.app.AlertDialog industries = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // In the industries list, item 1 is toggled on and the positive button confirms the
        // choice.
        industries.getListView().performItemClick(null, 1, 1);
        industries.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The field shows both industries before Save is tapped.
        Screen.settle(form, "[Software, Retail]", 1000);
        Screen.click(form, "Save");
        Screen.settle(form, null, 1000);
        // Saving closes the form.
        assertTrue(form.isFinishing());
        startAfresh();
        // Matching stays on: the server has it.
        SmNavigationActivity again = openEventHome();
        openModule(again, "Business matching");
        Screen.settle(again, "My matches", 8000);
        // The count is now 3: the replaced goal plus the two industries, where it was 2 before.
        assertEquals("3", interestCount(again));
        Screen.click(again, "My matches");
        shown = Screen.settle(again, "[Kim Guest]", 8000);
        shown = shown.subList(shown.indexOf("Found 2 matches"), shown.size());
        // With the new interests, the set of matches changes.
        assertTrue(shown.toString(), shown.contains("[Lee Visitor]") && shown.contains("[Kim Guest]"));
        assertFalse(shown.toString(), shown.contains("[Mo Partner]"));
        // Back returns from the matches to the matching screen, where "My interests" is shown
        // again.
        again.onBackPressed();
        Screen.settle(again, "My interests", 8000);
        Screen.click(again, "My interests");
        shown = Screen.settle(Screen.next(RsvpOnboardActivity.class, 3000), "[Buying]", 8000);
        // Reopening the form shows the saved choices, brought back from the server after the fresh
        // install.
        assertTrue(shown.toString(), shown.contains("[Buying]") && shown.contains("[Software, Retail]"));
    }

    @Test
    public void bellShowsTheEventAnnouncements() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // The bell icon on the home opens the event's announcements.
        clickId(shell, "ivNotification");
        NotificationActivity notifications = Screen.next(NotificationActivity.class, 3000);
        List<String> shown = Screen.settle(notifications, "Welcome to Demo Summit 2025", 8000);
        assertTrue(shown.toString(), shown.contains("Welcome to Demo Summit 2025"));
        assertTrue(shown.toString(), shown.contains("Doors open at 8:30 in Hall A."));
    }

    // ---- helpers

    /** Business matching from the home, switched on, until its meetings show. */
    private SmNavigationActivity openMatchingOn() throws Exception {
        // Turns matching on through its switch and waits for the meetings to show.
        SmNavigationActivity shell = openEventHome();
        openModule(shell, "Business matching");
        Screen.settle(shell, "[csBmStatus]", 8000);
        clickId(shell, "csBmStatus");
        Screen.settle(shell, "[Lee Visitor]", 8000);
        // The switch's answer is stored apart from the meetings; matching reads it from there.
        for (int i = 0; i < 60 && !PrefsUtils.getBoolean("bmstatus"); i++) {
            Screen.settle(shell, null, 50);
        }
        return shell;
    }

    /** The "My interests" badge once the count has come. */
    private static String interestCount(SmNavigationActivity shell) throws Exception {
        TextView badge = shell.findViewById(R.id.tvInterestCount);
        // Polls up to 100 times, 50 ms each (about 5 s), until the badge has text; if it never
        // does, this returns "".
        for (int i = 0; i < 100 && badge.getText().length() == 0; i++) {
            Screen.settle(shell, null, 50);
        }
        return badge.getText().toString();
    }

    /** The home's QR icon, with the camera allowed, until the scanner shows. */
    private static ScanActivity openScanner(SmNavigationActivity shell) throws Exception {
        // Granting the camera permission beforehand lets the scanner open without a permission
        // prompt.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        clickId(shell, "imgQrCode");
        return Screen.next(ScanActivity.class, 3000);
    }

    /** The e-mail dialog: an address, Send, until the confirmation shows. */
    private static void assertEmailSent(EmailDialogActivity email) throws Exception {
        ((EditText) email.findViewById(R.id.etInput)).setText("demo@example.com");
        Screen.click(email, "Send");
        // Waits the full 1500 ms, on a text that never appears, so the send completes and its
        // dialog appears.
        Screen.settle(email, "never", 1500);
        List<String> shown = readDialog();
        assertTrue(shown.toString(), shown.contains("Email sent"));
        assertTrue(shown.toString(), shown.contains("The email has been sent to you."));
    }

    /** Opens a module from the home's "More" sheet. */
    private static void openModule(SmNavigationActivity shell, String module) {
        // "More" opens a sheet dialog, and the module is tapped inside that dialog's window.
        Screen.click(shell, "More");
        clickView(ShadowDialog.getLatestDialog().getWindow().getDecorView(), module);
    }

    /**
     * Returns the shown texts of the latest dialog, or an empty list when no dialog has appeared.
     */
    private static List<String> readDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        if (dialog != null) {
            texts(dialog.getWindow().getDecorView(), shown);
        }
        return shown;
    }

    private static void texts(View view, List<String> out) {
        // A hidden view's whole subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void clickView(View root, String text) {
        View view = findText(root, text);
        if (view == null) throw new AssertionError("not shown: " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idling the main looper runs the work the tap posted before the test goes on.
        ShadowLooper.idleMainLooper();
    }

    /**
     * Depth-first search in child order, returning the first shown TextView whose text equals the
     * given one.
     */
    private static View findText(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The texts of the list row that shows the text. */
    private static List<String> rowOf(Activity activity, String rowText) {
        View view = findText(activity.getWindow().getDecorView(), rowText);
        if (view == null) throw new AssertionError("not shown: " + rowText + " in " + Screen.read(activity));
        // Climbs to the direct child of the RecyclerView, which is the row's root. For text
        // outside a list it climbs to the top view.
        while (view.getParent() instanceof View && !(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        List<String> shown = new ArrayList<>();
        labels(view, shown);
        return shown;
    }

    private static void labels(View view, List<String> out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            // Clickable texts are wrapped in brackets, the same convention the other assertions
            // use.
            out.add(view.isClickable() ? "[" + text + "]" : text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) labels(((ViewGroup) view).getChildAt(i), out);
        }
    }

    /** Taps the shown view with that id name. */
    private static void clickId(Activity activity, String idName) {
        // getIdentifier resolves the id name against the app's resources at runtime.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View view = findId(activity.getWindow().getDecorView(), id);
        if (view == null) throw new AssertionError("no " + idName + " in " + Screen.read(activity));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View findId(View view, int id) {
        if (!view.isShown()) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findId(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the view with that id name in the list row that shows the text. */
    private static void clickIn(Activity activity, String rowText, String idName) {
        View view = findText(activity.getWindow().getDecorView(), rowText);
        if (view == null) throw new AssertionError("not shown: " + rowText + " in " + Screen.read(activity));
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        View target = null;
        // Climbs one parent at a time until that ancestor contains a view with the id. That way
        // the icon in the same row is found before one in another row.
        while (target == null && view.getParent() instanceof View) {
            view = (View) view.getParent();
            target = view.findViewById(id);
        }
        if (target == null) throw new AssertionError("no " + idName + " near " + rowText);
        target.performClick();
        ShadowLooper.idleMainLooper();
    }
}
