/*
 * Checks that what the user saves is still shown when the screen holding it is read again: a
 * workshop registration, an edited speaker link, slide annotations and a removed bookmark. The
 * tests make each change through the app's own screens, then leave and reopen the screen, or clear
 * the local table, before reading the screen or the database again. Screen.settle and Screen.next
 * drive the main looper in short steps while background calls answer, so every wait has a time
 * limit. When an expected text is missing, the assertion message carries the whole list that was
 * read. The nested PdfEngine shadow lets the PDF-backed deck in the live-slides test open under
 * Robolectric.
 */
package com.wellatia.main;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.LoadParams;
import android.graphics.pdf.RenderParams;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDAnnotationDao;
import com.wellatia.main.greendao.Note;
import com.wellatia.main.v7_mvp.agenda.annotation.AddAnnotationActivity;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.v7_mvp.agenda.workshop.WorkshopActivity;
import com.wellatia.main.v7_mvp.landing.LandingActivity;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.v7_mvp.onboard.welcome_page.WelcomeActivity;
import com.wellatia.main.v7_mvp.personnel.edit.EditPersonnelActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.wellatia.main.Screen.clickIn;
import static com.wellatia.main.Screen.clickInModule;
import static com.wellatia.main.Screen.find;
import static com.wellatia.main.Screen.module;
import static com.wellatia.main.Screen.rowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** What the user saves reaches the stand-in and is still shown after the next read. */
@Config(qualifiers = "w411dp-h2400dp")
public class SavedChangesTest extends AppPath {

    /**
     * The register link must show on the workshop row and not on the keynote row. After
     * registering, closing the workshop screen and re-entering the agenda, the same row must open
     * a workshop screen that is already in its registered state.
     */
    @Test
    public void registrationForAWorkshopStaysAfterTheAgendaReloads() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openAgenda(shell);
        // rowOf climbs from the title text up to the RecyclerView child, so tvRegister is looked
        // up in this session's row and not in another row.
        View register = rowOf(module(shell), "Workshop: mobile check-in").findViewById(R.id.tvRegister);
        assertTrue(register.isShown());
        assertFalse(rowOf(module(shell), "Opening keynote").findViewById(R.id.tvRegister).isShown());
        register.performClick();
        // Screen.next passes over intents for other activities and runs WorkshopActivity up to
        // resumed; it throws if none starts within 3 seconds.
        WorkshopActivity workshop = Screen.next(WorkshopActivity.class, 3000);
        Screen.click(workshop, "Register");
        // Half a second of looper time lets the register call answer before the screen is
        // finished.
        Screen.settle(workshop, null, 500);
        workshop.finish();
        // Back leaves the agenda module, so openAgenda taps the home tile again and the list is
        // built anew.
        shell.onBackPressed();
        openAgenda(shell);
        rowOf(module(shell), "Workshop: mobile check-in").findViewById(R.id.tvRegister).performClick();
        // The wait ends as soon as "Cancel registration" is drawn; if it never appears within 2
        // seconds, the assertion below fails and prints what was shown.
        List<String> shown = Screen.settle(Screen.next(WorkshopActivity.class, 3000), "Cancel registration", 2000);
        assertTrue(shown.toString(), shown.contains("You are registered. The session is in your bookmarks."));
    }

    @Test
    public void myEditedSpeakerProfileShowsWhenReopened() throws Exception {
        SmNavigationActivity shell = openModule("Speakers", "Dana Demo");
        clickInModule(shell, "Dana Demo");
        // Waiting for the current link proves the profile has loaded before the edit icon is
        // tapped.
        Screen.settle(shell, "https://example.com/dana", 8000);
        // The icon is searched under the main frame, where the module draws the opened profile.
        shell.findViewById(R.id.activity_mainframe).findViewById(R.id.imgEdit).performClick();
        EditPersonnelActivity edit = Screen.next(EditPersonnelActivity.class, 3000);
        ((EditText) ((ViewGroup) edit.findViewById(R.id.llFields)).getChildAt(1)).setText("https://example.com/dana-talks");
        Screen.click(edit, "Save");
        Screen.settle(edit, null, 1000);
        // A successful save finishes the edit screen; a failed one would leave it open.
        assertTrue(edit.isFinishing());
        // Back returns to the list, so the next tap reads the profile again instead of reusing the
        // open one.
        shell.onBackPressed();
        Screen.settle(shell, null, 500);
        clickInModule(shell, "Dana Demo");
        List<String> shown = Screen.settle(shell, "https://example.com/dana-talks", 8000);
        assertTrue(shown.toString(), shown.contains("https://example.com/dana-talks"));
    }

    @Test
    public void slideAnnotationComesBackFromTheServer() throws Exception {
        SmNavigationActivity shell = openEventHome();
        // What LiveSlideActivity.onAnnotateClicked opens on the third page of a deck.
        Intent annotate = new Intent(shell, AddAnnotationActivity.class).putExtra("contentid", 811).putExtra("page", 2);
        // Screen.start runs the activity up to resumed with the same extras that live slides would
        // send; the stored note is checked against these values below.
        AddAnnotationActivity annotation = Screen.start(AddAnnotationActivity.class, annotate);
        ((EditText) annotation.findViewById(R.id.etNote)).setText("Chart on page 3");
        Screen.click(annotation, "Save");
        Screen.settle(annotation, null, 1000);
        assertTrue(annotation.isFinishing());
        // A device without the local copy reads it from the server, as the notes list does.
        AppDatabase.daoSession.getCDAnnotationDao().deleteAll();
        openFromMore(shell, "Notes");
        // "Keynote notes" showing marks the notes list as loaded, and by then the fetched notes
        // are expected in the table.
        Screen.settle(shell, "Keynote notes", 8000);
        List<Note> notes = AppDatabase.daoSession.getCDAnnotationDao().queryBuilder()
                .where(CDAnnotationDao.Properties.Title.eq("Chart on page 3")).list();
        assertEquals(1, notes.size());
        // The saved row keeps the content id from the intent, and the page extra, 2, comes back in
        // the type id.
        assertEquals(811, notes.get(0).getContentId().intValue());
        assertEquals(2, notes.get(0).getTypeId().intValue());
    }

    /**
     * Reaches the workshop event through its password page instead of openEventHome. The test
     * annotates the deck from the note-taking icon and expects the note to be shown when live
     * slides opens again.
     */
    @Test
    @Config(shadows = PdfEngine.class)
    public void annotationOnADeckShownFromItsPdfShowsAgain() throws Exception {
        LandingActivity landing = logIn();
        Screen.click(landing, "Demo Workshop Day");
        Screen.click(landing, "Enter event");
        WelcomeActivity welcome = answerPassword(landing, Screen.next(PasswordActivity.class, 3000), "demo1234");
        // Screen.read shows a clickable view in brackets, so "[Enter]" means the Enter button can
        // now be tapped.
        Screen.settle(welcome, "[Enter]", 8000);
        Screen.click(welcome, "Enter");
        SmNavigationActivity shell = Screen.next(SmNavigationActivity.class, 8000);
        Screen.settle(shell, "Live slides", 8000);
        Screen.click(shell, "Live slides");
        LiveSlideActivity slides = Screen.next(LiveSlideActivity.class, 3000);
        // The workshop's presenter shows its programme from the PDF (no page pictures).
        Screen.settle(slides, "[imgNoteTaking]", 3000);
        // The icon is waited for above, so this click happens only once the PDF-backed deck is on
        // screen.
        slides.findViewById(R.id.imgNoteTaking).performClick();
        AddAnnotationActivity annotation = Screen.next(AddAnnotationActivity.class, 3000);
        ((EditText) annotation.findViewById(R.id.etNote)).setText("Bring a phone");
        Screen.click(annotation, "Save");
        Screen.settle(annotation, null, 1000);
        // Finishing this instance makes the next tap start a fresh LiveSlideActivity, which loads
        // its annotations from the start.
        slides.finish();
        Screen.click(shell, "Live slides");
        // Allows up to 5 seconds for the new screen to load and show the saved note.
        List<String> shown = Screen.settle(Screen.next(LiveSlideActivity.class, 3000), "Bring a phone", 5000);
        print("slides again", shown);
        assertTrue(shown.toString(), shown.contains("Bring a phone"));
    }

    @Test
    public void aRemovedBookmarkStaysRemovedWhenReopened() throws Exception {
        SmNavigationActivity shell = openEventHome();
        openFromMore(shell, "Bookmarks");
        Screen.settle(shell, "Saved Schedule", 8000);
        View row = find(module(shell), "Opening keynote");
        // Climbs from the title until an ancestor holds the cancel icon, which makes it the
        // bookmark's row. The icon must sit in some ancestor of the title for the loop to stop.
        while (row.findViewById(R.id.imgCancel) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.imgCancel).performClick();
        Screen.settle(shell, null, 500);
        // Leaving and reopening Bookmarks reloads the list, so the keynote must stay gone after
        // the reload and not only in the old view.
        shell.onBackPressed();
        openFromMore(shell, "Bookmarks");
        List<String> shown = Screen.settle(shell, "Saved Schedule", 3000);
        assertFalse(shown.toString(), shown.contains("Opening keynote"));
    }

    // ---- helpers

    /** The platform's PDF engine, which Robolectric lacks: every document has one blank page. */
    @Implements(className = "android.graphics.pdf.PdfProcessor", isInAndroidSdk = false)
    public static class PdfEngine {
        /**
         * Doing nothing accepts any file descriptor as an opened document.
         */
        @Implementation
        protected void create(ParcelFileDescriptor input, LoadParams params) {
        }

        /**
         * One page per document, so the deck's pager or list built from it has a single entry.
         */
        @Implementation
        protected int getNumPages() {
            return 1;
        }

        @Implementation
        protected void retainPage(int page) {
        }

        @Implementation
        protected int getPageWidth(int page) {
            // Width and height are fixed for every page, so layout code gets the same page size
            // whatever file is opened.
            return 612;
        }

        @Implementation
        protected int getPageHeight(int page) {
            return 792;
        }

        @Implementation
        protected void renderPage(int page, Bitmap bitmap, Rect clip, Matrix transform, RenderParams params, boolean forms) {
        }

        @Implementation
        protected void releasePage(int page) {
        }

        @Implementation
        protected void ensurePdfDestroyed() {
        }
    }

    /**
     * Taps Agenda inside the top module, because the bar may still carry a module's title.
     * settleInModule returns quietly on timeout, so a row that never loads fails at the caller's
     * next lookup.
     */
    private static void openAgenda(SmNavigationActivity shell) throws Exception {
        // The home's tile, not the title a module left in the bar.
        clickInModule(shell, "Agenda");
        Screen.settleInModule(shell, "Workshop: mobile check-in", 6000);
    }

    /** Opens a module from the home's "More" sheet. */
    private static void openFromMore(SmNavigationActivity shell, String module) {
        // "More" opens a dialog, and the module name is searched only in the latest dialog's
        // window, away from the home that may show the same label.
        Screen.click(shell, "More");
        clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), module);
    }
}
