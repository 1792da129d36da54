/*
 * Robolectric tests of private chat, speaker search and business matching, driven from the event
 * home. The chat tests reach ChatRoomActivity from an attendee or speaker profile, send a message
 * and check where it lands. The matching tests start from openMatchingOn, which opens business
 * matching from the More sheet, turns it on and waits until the stored bmstatus preference is
 * true. The waiting-count test drains the started service intents, runs GetBmCountService by hand
 * and reads the number beside the drawer's matching entry.
 */
package com.wellatia.main;

import android.content.Intent;
import android.widget.EditText;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.icrav2020.wellatia.R;
import com.wellatia.main.service.GetBmCountService;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;
import com.wellatia.main.v7_mvp.chat.room.ChatRoomActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.wellatia.main.Screen.clickIn;
import static com.wellatia.main.Screen.clickInModule;
import static com.wellatia.main.Screen.lastShown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Private chat (also from a speaker), speaker search, meeting requests and answers, the waiting count. */
@Config(qualifiers = "w411dp-h2400dp")
public class PeopleMatchingJobsTest extends AppPath {

    @Test
    public void chatRoomListsTheChannelAndSendsMine() throws Exception {
        SmNavigationActivity shell = openModule("Attendees", "Lee Visitor");
        clickInModule(shell, "Lee Visitor");
        AttendeeProfileActivity profile = Screen.next(AttendeeProfileActivity.class, 5000);
        Screen.settle(profile, "Retail Group", 8000);
        // llChatWrapper on the attendee's profile starts the chat room for that attendee.
        profile.findViewById(R.id.llChatWrapper).performClick();
        ChatRoomActivity chat = Screen.next(ChatRoomActivity.class, 5000);
        // The channel's existing message must load before anything is sent.
        List<String> shown = Screen.settle(chat, "Hi Dana, shall we meet at the coffee bar?", 8000);
        assertTrue(shown.toString(), shown.contains("Hi Dana, shall we meet at the coffee bar?"));
        ((EditText) chat.findViewById(R.id.etMessage)).setText("Yes, at ten.");
        // Screen.click finds the button by its text.
        Screen.click(chat, "Send");
        shown = Screen.settle(chat, "Yes, at ten.", 8000);
        print("chat", shown);
        // The sent text must come after the earlier message in reading order. If it is missing,
        // its index is -1 and the check fails.
        assertTrue(shown.toString(), shown.indexOf("Yes, at ten.") > shown.indexOf("Hi Dana, shall we meet at the coffee bar?"));
    }

    @Test
    public void chatFromASpeakerWithAnAccountOpensTheirChat() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Mo Partner");
        clickInModule(shell, "Mo Partner");
        Screen.settle(shell, "https://example.com/mo", 8000);
        // The speaker's profile shows inside the shell's frame, so its chat button is looked up
        // there.
        shell.findViewById(R.id.activity_mainframe).findViewById(R.id.llChatWrapper).performClick();
        ChatRoomActivity chat = Screen.next(ChatRoomActivity.class, 5000);
        ((EditText) chat.findViewById(R.id.etMessage)).setText("See you at the booth.");
        Screen.click(chat, "Send");
        List<String> shown = Screen.settle(chat, "See you at the booth.", 8000);
        print("speaker chat", shown);
        // The room is opened with channelId 72. The default of -1 makes a missing extra fail.
        assertEquals(72, chat.getIntent().getIntExtra("channelId", -1));
        assertTrue(shown.toString(), shown.contains("Mo Partner") && shown.contains("See you at the booth."));
        // The room's header opens the speaker's profile.
        chat.findViewById(R.id.llPartner).performClick();
        AttendeeProfileActivity profile = Screen.next(AttendeeProfileActivity.class, 5000);
        shown = Screen.settle(profile, "Check-in Co", 8000);
        assertTrue(shown.toString(), shown.contains("Check-in Co"));
    }

    @Test
    public void searchingAgainListsTheNewMatches() throws Exception {
        // Here the Speakers module is opened with a plain click on the home screen rather than
        // openModule.
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "Speakers");
        Screen.settle(shell, "Alex Keynote", 6000);
        lastShown(shell.findViewById(R.id.activity_mainframe), R.id.llSearchWrapper).performClick();
        Screen.settle(shell, null, 1000);
        EditText search = (EditText) lastShown(shell.findViewById(R.id.activity_mainframe), R.id.etSearch);
        // A one-letter query matches several speakers.
        search.setText("e");
        // Until the results list Sam Builder too (the speakers list under the search shows him already).
        for (int i = 0; i < 100 && java.util.Collections.frequency(Screen.read(shell), "Sam Builder") < 2; i++) {
            Screen.settle(shell, null, 50);
        }
        // Narrowing the query must replace the earlier results, not add to them.
        search.setText("ex");
        List<String> shown = Screen.settle(shell, null, 1500);
        print("speaker search again", shown);
        // The read entries after the last "[ivClear]" are taken as the result area. Exactly a
        // header, one speaker and that speaker's subtitle line may remain there.
        List<String> results = shown.subList(shown.lastIndexOf("[ivClear]") + 1, shown.size());
        assertEquals(shown.toString(), java.util.Arrays.asList("Speakers", "Alex Keynote", "Founder"), results);
    }

    @Test
    public void requestedMeetingIsListedPending() throws Exception {
        // Business matching must already be on before the matches are listed.
        SmNavigationActivity shell = openMatchingOn();
        Screen.click(shell, "My matches");
        // The list reports two matches.
        Screen.settle(shell, "Found 2 matches", 8000);
        Screen.click(shell, "Request Meeting");
        // The settle waits for the time slot, which the read list holds in bracketed form.
        Screen.settle(shell, "[Mon, 10 Jun 2030, 14:00 - 14:30]", 8000);
        Screen.click(shell, "Mon, 10 Jun 2030, 14:00 - 14:30");
        // btnBmRequest is looked up in the whole window, not only the frame, because the request
        // button sits outside it.
        lastShown(shell.getWindow().getDecorView(), R.id.btnBmRequest).performClick();
        // The loop ends once no send button can be found, at most 100 settles of 50 ms.
        for (int i = 0; i < 100 && lastShown(shell.getWindow().getDecorView(), R.id.btnBmRequest) != null; i++) {
            Screen.settle(shell, null, 50);
        }
        // Back on Find matches, the asked person's row offers the request sent.
        for (int i = 0; i < 100 && Screen.find(Screen.rowOf(Screen.module(shell), "Kim Guest"), "View Meeting") == null; i++) {
            Screen.settle(shell, null, 50);
        }
        assertTrue(Screen.read(shell).toString(), Screen.find(Screen.rowOf(Screen.module(shell), "Kim Guest"), "View Meeting") != null);
        // Back goes to the list of the user's meetings, where the new request should show as
        // pending.
        shell.onBackPressed();
        List<String> shown = Screen.settle(shell, "Pending", 8000);
        print("my meetings", shown);
        int kim = shown.indexOf("[Kim Guest]");
        // kim >= 0 makes a missing row fail. Pending must appear between the asked person's row
        // and the next person's row, so the status belongs to that request.
        assertTrue(shown.toString(), kim >= 0 && shown.subList(kim, shown.indexOf("[Mo Partner]")).contains("Pending"));
    }

    @Test
    public void acceptingARequestConfirmsTheMeeting() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        // Respond opens the answer options for a meeting someone asked for.
        Screen.click(shell, "Respond");
        Screen.settle(shell, "[Accept]", 8000);
        Screen.click(shell, "Accept");
        List<String> shown = Screen.settle(shell, "Confirmed", 8000);
        // Once the meeting is accepted, its Accept button must be gone.
        assertFalse(shown.toString(), shown.contains("[Accept]"));
        shell.onBackPressed();
        shown = Screen.settle(shell, "Confirmed", 8000);
        print("answered", shown);
        assertTrue(shown.toString(), shown.contains("Confirmed"));
        // No request waiting for an answer may be left on the list.
        assertFalse(shown.toString(), shown.contains("Respond"));
    }

    @Test
    public void menuCountsMeetingsWaitingForMyAnswer() throws Exception {
        SmNavigationActivity shell = openMatchingOn();
        Intent count = null;
        // getNextStartedService returns each started service intent once and null when none are
        // left. The loop drains them all and keeps the last one aimed at GetBmCountService.
        for (Intent started; (started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            count = GetBmCountService.class.getName().equals(started.getComponent().getClassName()) ? started : count;
        }
        // Two loads start the service twice; one queued service handles both starts.
        Robolectric.buildIntentService(GetBmCountService.class, count).create().handleIntent().handleIntent();
        // The menu button slides the drawer open; Robolectric runs no such animation, so it opens at once.
        ((DrawerLayout) shell.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START, false);
        List<String> shown = Screen.settle(shell, null, 300);
        print("menu", shown);
        // The entry read right after the last "Business matching" text is its counter, which must
        // be 1.
        assertEquals(shown.toString(), "1", shown.get(shown.lastIndexOf("Business matching") + 1));
    }

    /** Business matching from the home's "More" sheet, switched on, until its meetings show. */
    private SmNavigationActivity openMatchingOn() throws Exception {
        // The home is opened first, because the matching module is reached through its More sheet.
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Business matching");
        // The settle waits until the csBmStatus switch is readable before it is tapped.
        Screen.settle(shell, "[csBmStatus]", 8000);
        lastShown(shell.getWindow().getDecorView(), R.id.csBmStatus).performClick();
        // Once the switch is on, the matching lists load, with attendee rows among them.
        Screen.settle(shell, "[Lee Visitor]", 8000);
        // At most 60 settles of 50 ms, until the bmstatus preference is stored as true. The tests
        // that follow rely on that stored value.
        for (int i = 0; i < 60 && !PrefsUtils.getBoolean("bmstatus"); i++) {
            Screen.settle(shell, null, 50);
        }
        return shell;
    }
}
