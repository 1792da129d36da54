/*
 * Robolectric tests for exhibitors, floor plans, documents, info pages and a web link module, each
 * opened from the event home. The private helpers walk a view tree and skip any view that is not
 * shown, along with its children. collect gathers non-empty texts, findShown returns the first
 * view of a type, and findText returns the first TextView with exactly a given text. readDialog
 * and clickInDialog apply these to dialog windows. settleWithout waits for a text to disappear
 * rather than appear, and the tests check the read texts, started intents, drawables and WebView
 * loads through Robolectric shadows.
 */
package com.wellatia.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.BoothChipView;
import com.wellatia.main.v7_mvp.exhibitor.details.ExhibitorDetailsActivity;
import com.wellatia.main.v7_mvp.floorplan.floorplanView.FloorplanViewActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;
import com.wellatia.main.view.exhibitor.ExhibitorMapActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Exhibitors and floor plans, documents and info pages, from the event home
 * (61 is in RoomsPagesJobsTest). */
public class PlacesJobsTest extends AppPath {

    /** Runs the screen until the text is gone or time runs out. */
    private static List<String> settleWithout(Activity activity, String text, long millis) throws Exception {
        // The deadline uses wall-clock time. The text is checked before each settle, so a text
        // already absent returns the first read at once. On timeout the last read comes back still
        // holding the text, and the caller's assertions fail.
        long end = System.currentTimeMillis() + millis;
        List<String> shown = Screen.read(activity);
        while (System.currentTimeMillis() < end && shown.contains(text)) {
            shown = Screen.settle(activity, null, 100);
        }
        return shown;
    }

    /**
     * Each text must equal a whole entry of the list. The failure message shows the full list.
     */
    private static void assertShows(List<String> shown, String... texts) {
        for (String text : texts) {
            assertTrue(text + " not in " + shown, shown.contains(text));
        }
    }

    /** The shown texts of a dialog's window. */
    private static List<String> readDialog(Dialog dialog) {
        List<String> shown = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), shown);
        return shown;
    }

    /**
     * isShown is false for an invisible view or one under a hidden parent, so returning here skips
     * its whole subtree. Empty texts are left out.
     */
    private static void collect(View view, List<String> shown) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            shown.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), shown);
            }
        }
    }

    /**
     * Searches depth-first, parent before children, so a matching ViewGroup is returned before
     * anything inside it.
     */
    private static <T extends View> T findShown(View view, Class<T> type) {
        if (!view.isShown()) {
            return null;
        }
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view with this text in a dialog, or the nearest clickable view holding it. */
    private static void clickInDialog(Dialog dialog, String text) {
        // When the text is missing, the failure message lists everything the dialog shows.
        View view = findText(dialog.getWindow().getDecorView(), text);
        assertNotNull(text + " not in " + readDialog(dialog), view);
        // The label itself is often not clickable, so the walk climbs to the nearest clickable
        // parent. It stops at the root, whose parent is not a View, and clicks that.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Running the main looper lets the click's posted work finish before the caller reads the
        // screen.
        ShadowLooper.idleMainLooper();
    }

    private static View findText(View view, String text) {
        if (!view.isShown()) {
            return null;
        }
        // contentEquals compares the characters of any CharSequence, so a styled text matches too.
        // The match is exact and case-sensitive.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void exhibitorListByCategoryAndSearch() throws Exception {
        SmNavigationActivity shell = openModule("Exhibitors", "Coffee Corner");
        assertShows(Screen.read(shell), "Technology", "Check-in Co", "Numbers Ltd", "Catering", "Coffee Corner");
        ((EditText) shell.findViewById(R.id.etSearch)).setText("Coffee");
        // The wait ends once an exhibitor that does not match the query has left the list, or
        // after 4000 ms.
        List<String> shown = settleWithout(shell, "Numbers Ltd", 4000);
        print("search Coffee", shown);
        assertShows(shown, "Catering", "Coffee Corner");
        // Exhibitors from the other category must be gone.
        assertFalse(shown.toString(), shown.contains("Check-in Co") || shown.contains("Numbers Ltd"));
    }

    @Test
    public void exhibitorDetailsWithContacts() throws Exception {
        SmNavigationActivity shell = openModule("Exhibitors", "Check-in Co");
        Screen.click(shell, "Check-in Co");
        List<String> shown = Screen.settle(shell, "Contact information", 8000);
        print("details", shown);
        // The contact fields are read in bracketed form, as shown under the contact heading.
        assertShows(shown, "Contact information", "[info@example.com]", "[+1 555 0100]", "[Sample Street 1]");
    }

    @Test
    public void boothOnThePlanOpensTheExhibitorPopUp() throws Exception {
        SmNavigationActivity shell = openModule("Floor plan", "Exhibition hall");
        Screen.click(shell, "Exhibition hall");
        FloorplanViewActivity plan = Screen.next(FloorplanViewActivity.class, 4000);
        Screen.settle(plan, "Check-in Co", 8000);
        // Tapping the booth's label on the plan opens a pop-up dialog for that exhibitor.
        Screen.click(plan, "Check-in Co");
        Screen.settle(plan, null, 1500);
        Dialog popUp = ShadowDialog.getLatestDialog();
        assertNotNull(popUp);
        List<String> shown = readDialog(popUp);
        print("pop-up", shown);
        // The pop-up shows the contact person, booth code and description, plus a View profile
        // link.
        assertShows(shown, "Chris Checker", "A1", "Badges and mobile check-in.", "View profile");
        // tvViewProfile must open ExhibitorDetailsActivity within 4000 ms.
        popUp.findViewById(R.id.tvViewProfile).performClick();
        Screen.next(ExhibitorDetailsActivity.class, 4000);
    }

    @Test
    public void exhibitorBoothOnTheFloorPlan() throws Exception {
        SmNavigationActivity shell = openModule("Exhibitors", "Check-in Co");
        Screen.click(shell, "Check-in Co");
        Screen.settle(shell, "Contact information", 8000);
        // The booth chip is searched only among shown views of the details page.
        BoothChipView booth = findShown(shell.getWindow().getDecorView(), BoothChipView.class);
        assertNotNull(booth);
        booth.performClick();
        ExhibitorMapActivity map = Screen.next(ExhibitorMapActivity.class, 4000);
        List<String> shown = Screen.settle(map, null, 2000);
        print("map", shown);
        // The map stays open instead of finishing at once, and shows its button label taken from
        // the string resource.
        assertFalse(map.isFinishing());
        assertShows(shown, map.getString(R.string.exhibitor_button_map));
    }

    @Test
    public void floorPlanListOpensThePlan() throws Exception {
        SmNavigationActivity shell = openModule("Floor plan", "Exhibition hall");
        // Each plan in the list shows its booth count.
        assertShows(Screen.read(shell), "Exhibition hall", "3 booths");
        Screen.click(shell, "Exhibition hall");
        FloorplanViewActivity plan = Screen.next(FloorplanViewActivity.class, 4000);
        List<String> shown = Screen.settle(plan, "Check-in Co", 8000);
        print("plan", shown);
        assertShows(shown, "Exhibition hall", "Booth A1", "Check-in Co");
    }

    @Test
    public void documentsSingleFolderOpensItsDocuments() throws Exception {
        SmNavigationActivity shell = openModule("Documents", "Workshop handout");
        // With a single folder, the module lists its documents straight away under the folder
        // name.
        assertShows(Screen.read(shell), "Presentations", "Opening keynote slides", "Workshop handout");
    }

    @Test
    public void documentListsAndOpensItsFile() throws Exception {
        SmNavigationActivity shell = openModule("Documents", "Opening keynote slides");
        Screen.click(shell, "Opening keynote slides");
        List<String> shown = Screen.settle(shell, "keynote-slides.pdf", 8000);
        print("document", shown);
        // Besides the file name, the document shows its page count.
        assertShows(shown, "keynote-slides.pdf", "1 pages");
        Screen.click(shell, "keynote-slides.pdf");
        // Tapping the file starts a view intent whose data ends with the file's stored path.
        Intent viewer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(viewer);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertTrue(viewer.getDataString(), viewer.getDataString().endsWith("files/keynote-slides.pdf"));
    }

    @Test
    public void bookmarkADocument() throws Exception {
        SmNavigationActivity shell = openModule("Documents", "Opening keynote slides");
        Screen.click(shell, "Opening keynote slides");
        Screen.settle(shell, "keynote-slides.pdf", 8000);
        ImageView icon = shell.findViewById(R.id.imgBookmark);
        assertEquals(R.drawable.ic_bookmark_deselect, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
        icon.performClick();
        // Running the main looper lets the bookmark click's work finish before the icon's drawable
        // is checked again.
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.ic_bookmark_selected, Shadows.shadowOf(icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void infoPagesList() throws Exception {
        SmNavigationActivity shell = openModule("Information", "Venue and travel");
        assertShows(Screen.read(shell), "Welcome", "Everything about the summit", "Venue and travel");
    }

    @Test
    public void infoPageShowsItsContents() throws Exception {
        SmNavigationActivity shell = openModule("Information", "Welcome");
        // The list is drawn again once the server's pages are stored; the tap goes to that list.
        Screen.settle(shell, null, 1000);
        Screen.click(shell, "Welcome");
        // The page's contents include an attached file.
        List<String> shown = Screen.settle(shell, "programme.pdf", 8000);
        print("page", shown);
        assertShows(shown, "programme.pdf");
    }

    @Test
    public void webLinkModuleOpensItsPage() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        // Website is an entry in the More sheet and opens a web link module.
        clickInDialog(ShadowDialog.getLatestDialog(), "Website");
        // The page counts as open once the left and right header buttons are read.
        List<String> shown = Screen.settle(shell, "[left_button]", 8000);
        print("Website", shown);
        assertShows(shown, "Website", "[left_button]", "[right_button]");
        WebView page = findShown(shell.getWindow().getDecorView(), WebView.class);
        assertNotNull(page);
        // The shadow records the last loadUrl call, whose URL must point at the stored page file.
        String url = Shadows.shadowOf(page).getLastLoadedUrl();
        assertTrue(url, url.endsWith("files/venue.html"));
    }
}
