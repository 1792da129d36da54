/*
 * Runs unread badges in the room list, a password-protected info page, e-mailing all documents and
 * the PDF page grid under Robolectric. Most tests first edit the served data copy, so the app
 * reads the changed answers when it loads. Where the app starts another activity for a result, the
 * test runs that activity and hands its result back to the shell with receiveResult. Screen's
 * helpers find texts, rows and the next started activity.
 */
package com.wellatia.main;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.activity.PDFGridView;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.v7_mvp.email_dialog.EmailDialogActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import static com.wellatia.main.Screen.clickIn;
import static com.wellatia.main.Screen.find;
import static com.wellatia.main.Screen.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Unread badges of discussion rooms, protected info pages, e-mailing all documents and the PDF
 * page grid, from the event home.
 */
@Config(qualifiers = "w411dp-h1600dp")
public class RoomsPagesJobsTest extends AppPath {


    /** A cell whose page picture the server lacks keeps the loading image. */
    @Test
    public void pageGridShowsThePdfPages() throws Exception {
        SmNavigationActivity shell = openModule("Documents", "Opening keynote slides");
        Screen.click(shell, "Opening keynote slides");
        // The document's viewer must show its file name before the grid is started.
        Screen.settle(shell, "keynote-slides.pdf", 8000);
        // The viewer's grid button opens the page grid so (the document's content 9001, one page).
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PDFGridView.class)
                .putExtra("contentid", 9001).putExtra("totalpages", 1);
        PDFGridView grid = Screen.start(PDFGridView.class, intent);
        ImageView page = null;
        // Up to 40 rounds of 200 settle the grid until its first cell has a page picture that was
        // not created from image_loading.
        for (int i = 0; i < 40 && (page == null || page.getDrawable() == null
                || Shadows.shadowOf(page.getDrawable()).getCreatedFromResId() == R.drawable.image_loading); i++) {
            Screen.settle(grid, null, 200);
            ViewGroup cells = grid.findViewById(R.id.recyclerView);
            // No cell is listed yet while the RecyclerView has no children, so page stays null and
            // the loop goes on.
            page = cells.getChildCount() == 0 ? null : cells.getChildAt(0).findViewById(R.id.image_pdfpage);
        }
        assertNotNull(page);
        assertNotNull(page.getDrawable());
        assertNotEquals(R.drawable.image_loading, Shadows.shadowOf(page.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void documentsToolbarIconEmailsAllDocuments() throws Exception {
        SmNavigationActivity shell = openModule("Documents", "Workshop handout");
        // The toolbar's right icon starts the e-mail activity, which Screen.next waits for.
        shell.findViewById(R.id.ivRightIcon).performClick();
        EmailDialogActivity email = Screen.next(EmailDialogActivity.class, 4000);
        ((EditText) email.findViewById(R.id.etInput)).setText("demo@example.com");
        email.findViewById(R.id.tvSend).performClick();
        Screen.settle(email, null, 2000);
        Dialog success = ShadowDialog.getLatestDialog();
        // Sending shows the success message in the latest dialog.
        assertNotNull(find(success.getWindow().getDecorView(), email.getString(R.string.email_success_message)));
    }

    @Test
    public void protectedPageAsksForItsPasswordOnce() throws Exception {
        SmNavigationActivity shell = openProtectedPage();
        PasswordActivity ask = Screen.next(PasswordActivity.class, 8000);
        ((EditText) ask.findViewById(R.id.etPassword)).setText("venue42");
        ask.findViewById(R.id.tvOkay).performClick();
        ShadowActivity asked = Shadows.shadowOf(ask);
        // The result PasswordActivity set when OK was tapped is passed to the shell as the answer
        // to its start.
        Shadows.shadowOf(shell).receiveResult(ask.getIntent(), asked.getResultCode(), asked.getResultIntent());
        assertTrue(Screen.settle(shell, "programme.pdf", 8000).contains("programme.pdf"));
        // The second visit sends the stored password and asks nothing.
        shell.onBackPressed();
        Screen.click(shell, "Venue and travel");
        Screen.settle(shell, null, 2000);
        // No activity is started on this visit, so no password is asked for.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertTrue(Screen.read(shell).contains("programme.pdf"));
    }

    @Test
    public void protectedPagePasswordCanBeSentFromTheKeyboard() throws Exception {
        SmNavigationActivity shell = openProtectedPage();
        PasswordActivity ask = Screen.next(PasswordActivity.class, 8000);
        EditText password = ask.findViewById(R.id.etPassword);
        password.setText("venue42");
        // IME_ACTION_DONE on the field sends the password as tapping OK does.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowActivity asked = Shadows.shadowOf(ask);
        Shadows.shadowOf(shell).receiveResult(ask.getIntent(), asked.getResultCode(), asked.getResultIntent());
        assertTrue(Screen.settle(shell, "programme.pdf", 8000).contains("programme.pdf"));
    }

    /** Serves info page 702 behind the password venue42 and taps it in Information. */
    private SmNavigationActivity openProtectedPage() throws Exception {
        Path contents = Screen.serveDataCopy().resolve("api/sp2/getContents");
        // Asking without a password gets a 403 with code PASSWORD_REQUIRED.
        Files.write(contents.resolve("objectid=702&type=page.json"),
                "{\"_status\": 403, \"code\": \"PASSWORD_REQUIRED\"}".getBytes(StandardCharsets.UTF_8));
        // The page content is a copy of the general getContents.json with the ids 701 changed to
        // 702, and it is served only for the request with password venue42.
        String page = new String(Files.readAllBytes(contents.resolveSibling("getContents.json")), StandardCharsets.UTF_8)
                .replace("\"infopageid\":701,\"parentid\":701", "\"infopageid\":702,\"parentid\":702");
        Files.write(contents.resolve("objectid=702&password=venue42&type=page.json"), page.getBytes(StandardCharsets.UTF_8));
        Path pages = contents.resolveSibling("getInfopages.json");
        // Each "contentCount":0 becomes 1, so the page list marks pages as having content.
        Files.write(pages, new String(Files.readAllBytes(pages), StandardCharsets.UTF_8)
                .replace("\"contentCount\":0}", "\"contentCount\":1}").getBytes(StandardCharsets.UTF_8));
        SmNavigationActivity shell = openModule("Information", "Venue and travel");
        // The list is drawn again once the server's pages are stored; the tap goes to that list.
        Screen.settle(shell, null, 1000);
        Screen.click(shell, "Venue and travel");
        return shell;
    }

    @Test
    public void roomListShowsUnreadBadges() throws Exception {
        Path rooms = Screen.serveDataCopy().resolve("api/sp/getRooms/type=message.json");
        String text = new String(Files.readAllBytes(rooms), StandardCharsets.UTF_8);
        // Cuts room 501's object from its opening brace to the first closing brace after it, so
        // that object must contain no nested object.
        String room = text.substring(text.indexOf("{\"id\":501"), text.indexOf('}', text.indexOf("{\"id\":501")) + 1);
        // Room 501 gets 3 unread messages, and a copy of it follows as room 503, "Ask the
        // organisers", with sortorder 2. Every "501" in the copy is changed.
        Files.write(rooms, text.replace(room, room.replace("\"unreadcount\":0", "\"unreadcount\":3") + ",\n  "
                + room.replace("501", "503").replace("Ask the speakers", "Ask the organisers").replace("\"sortorder\":1", "\"sortorder\":2"))
                .getBytes(StandardCharsets.UTF_8));
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Discussion");
        // The added room's title shows only once the edited list is loaded, and the badge is
        // checked after that.
        print("rooms", Screen.settle(shell, "Ask the organisers", 8000));
        View row = rowOf(shell.getWindow().getDecorView(), "Ask the speakers");
        // The badge is looked up in the row of room 501, "Ask the speakers", and must be shown
        // with "3".
        TextView badge = row.findViewById(R.id.tvUnreadBadge);
        assertTrue(badge.isShown());
        assertEquals("3", badge.getText().toString());
    }
}
