/*
 * Runs the discussion room, photo wall and quiz modules end to end under Robolectric, each opened
 * from the event home's "More" sheet by openModule. Tests that need other server content first
 * take Screen.serveDataCopy and edit its JSON files, either to add a post that a later poll picks
 * up or to change an answer. They then move the main looper forward, by 7 s where the room poll
 * matters. Tests that check what the server kept call startAfresh and open the module again. The
 * private helpers walk view trees depth first to find a text, the list row or the clickable
 * ancestor around it, or every shown text in a dialog.
 */
package com.wellatia.main;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;

import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Discussion rooms, photo wall, live slides and polls and quizzes, each opened from the event home.
 */
@org.robolectric.annotation.Config(qualifiers = "w411dp-h1600dp")
public class RoomsJobsTest extends AppPath {

    /** Home "More", then the module tile with that title in the bottom sheet. */
    private static SmNavigationActivity openModule(String title) throws Exception {
        // openModule is static, so it makes an instance only to reach the inherited openEventHome.
        SmNavigationActivity shell = new RoomsJobsTest().openEventHome();
        Screen.click(shell, "More");
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The sheet is the latest dialog, so the search runs in its window and not in the
        // activity's.
        View tile = find(sheet.getWindow().getDecorView(), title);
        if (tile == null) {
            throw new AssertionError("no module " + title);
        }
        // The match is usually a label inside a tile, so the walk climbs to the first clickable
        // ancestor. At the root the parent is no longer a View, so the loop ends there and clicks
        // that view even if it is not clickable.
        while (!tile.isClickable() && tile.getParent() instanceof View) {
            tile = (View) tile.getParent();
        }
        tile.performClick();
        // Runs the posted work of the click, such as the module's fragment or activity start,
        // before the shell is handed back.
        ShadowLooper.idleMainLooper();
        return shell;
    }

    /**
     * Searches depth first, parent before children, and returns the first TextView whose text has
     * exactly these characters, or null. Visibility is not checked, so a hidden view can match.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Puts a row at the head of the "messages" the served copy's file answers, as another user's post. */
    private static void addRow(java.nio.file.Path file, String row) throws java.io.IOException {
        // The whole file is read as UTF-8 and written back.
        String text = new String(java.nio.file.Files.readAllBytes(file), java.nio.charset.StandardCharsets.UTF_8);
        // Each exact occurrence of the messages array opening, with this spacing, gets the row and
        // a comma inserted after its bracket, so the row becomes the array's first entry. A file
        // without that exact text is written back unchanged.
        java.nio.file.Files.write(file, text.replace("\"messages\": [", "\"messages\": [" + row + ",")
                .getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    @Test
    public void discussionRoomShowsItsMessages() throws Exception {
        // The copy is taken before the module opens, so later edits to it change what the next
        // poll is served.
        java.nio.file.Path data = Screen.serveDataCopy();
        SmNavigationActivity shell = openModule("Discussion");
        List<String> shown = Screen.settle(shell, "Which panel starts first?", 8000);
        print("room", shown);
        assertTrue(shown.toString(), shown.contains("Ask the speakers"));
        assertTrue(shown.toString(), shown.contains("Will the slides be shared?"));
        assertTrue(shown.toString(), shown.contains("Which panel starts first?"));
        // A reply stays in its thread.
        assertFalse(shown.toString(), shown.contains("Yes, under Documents."));
        // Before any new post arrives, the banner must be absent.
        assertFalse(shown.toString(), shown.contains("New posts"));
        // Another attendee's message comes with the next poll, under the "new posts" banner.
        addRow(data.resolve("api/sp/getMessages/roomid=501.json"), "{\"id\":5104,\"roomid\":501,\"instanceid\":101,"
                + "\"userid\":1002,\"content\":\"Is there a coffee break?\",\"status\":1,\"created\":1749461104}");
        // The wait is longer than the others so that a 7 s poll falls inside it.
        assertTrue(Screen.settle(shell, "New posts", 12000).contains("New posts"));
        Screen.click(shell, "New posts");
        shown = Screen.settle(shell, null, 1000);
        // Tapping the banner must show the new message and hide the banner.
        assertTrue(shown.toString(), shown.contains("Is there a coffee break?") && !shown.contains("New posts"));
        // "Most Likes": the message with 3 likes comes above the newer ones with none.
        shell.findViewById(R.id.ivRightButton).performClick();
        ShadowLooper.idleMainLooper();
        clickInDialog("Most Likes");
        shown = Screen.read(shell);
        // Order is compared by position in the list read from the screen, top first.
        assertTrue(shown.toString(), shown.indexOf("Will the slides be shared?") < shown.indexOf("Which panel starts first?"));
    }

    /** A posted message is kept by the server, so it shows again on a fresh start; a delete stays done after the poll. */
    @Test
    public void postedMessageIsKeptAndADeletedOneStaysGone() throws Exception {
        SmNavigationActivity shell = openModule("Discussion");
        Screen.settle(shell, "Which panel starts first?", 8000);
        ((EditText) shell.findViewById(R.id.editQuestion)).setText("Typo here, please ignore");
        shell.findViewById(R.id.tvSubmitButton).performClick();
        // The posted text must appear in the room before the restart.
        List<String> shown = Screen.settle(shell, "Typo here, please ignore", 8000);
        print("posted", shown);
        assertTrue(shown.toString(), shown.contains("Typo here, please ignore"));
        // After startAfresh the message can only come from the server's copy, not from the
        // screen's local state.
        startAfresh();
        shell = openModule("Discussion");
        assertTrue(Screen.settle(shell, "Typo here, please ignore", 8000).contains("Typo here, please ignore"));
        // Taps the delete icon in that message's row, and the confirmation dialog's "Delete"
        // button then confirms.
        clickInRow(shell, "Typo here, please ignore", R.id.imgMessageDelete);
        clickInDialog("Delete");
        // The delete reaches the server before the clock jumps to the next poll, as 7 s later it would.
        Screen.settle(shell, null, 1000);
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        shown = Screen.settle(shell, null, 1500);
        print("deleted", shown);
        // After the poll the deleted message must not come back, either in the list or as a new
        // post behind the banner.
        assertFalse(shown.toString(), shown.contains("Typo here, please ignore") || shown.contains("New posts"));
    }

    @Test
    public void photoWallShowsThePhotos() throws Exception {
        java.nio.file.Path data = Screen.serveDataCopy();
        SmNavigationActivity shell = openModule("Photo wall");
        List<String> shown = Screen.settle(shell, "[imgCanvas]", 8000);
        print("wall", shown);
        assertTrue(shown.toString(), shown.contains("[imgCanvas]"));
        // The caption is checked against the whole joined list, as it may sit inside a longer
        // entry.
        assertTrue(shown.toString(), shown.toString().contains("Our team at booth A1"));
        // Another attendee's photo comes with the next poll, under the "new posts" banner; a tap shows it.
        addRow(data.resolve("api/sp/getMessages/roomid=502.json"), "{\"id\":5204,\"roomid\":502,\"instanceid\":101,"
                + "\"userid\":1003,\"message\":\"Panel in full swing\",\"timestamp_created\":1749461204,"
                + "\"media\":{\"filename\":\"${BASE}files/photo.png\"}}");
        shown = Screen.settle(shell, "New posts", 12000);
        // Before the tap the banner is shown and the new photo is not yet in the list.
        assertTrue(shown.toString(), shown.contains("New posts") && !shown.toString().contains("Panel in full swing"));
        Screen.click(shell, "New posts");
        assertTrue(Screen.settle(shell, null, 1000).toString().contains("Panel in full swing"));
    }

    @Test
    public void quizStartPage() throws Exception {
        SmNavigationActivity shell = openModule("Quiz");
        List<String> shown = Screen.settle(shell, "[Start]", 8000);
        print("start", shown);
        assertTrue(shown.toString(), shown.contains("Summit quiz"));
        assertTrue(shown.toString(), shown.contains("5 min"));
        // The start page must show no password field for this quiz.
        assertFalse(shown.toString(), shown.contains("[etQuizPassword]"));
    }

    /** Taps the view with that id inside the list row that shows the text. */
    private static void clickInRow(Activity activity, String text, int id) {
        // The text must be on screen, and it must sit inside a RecyclerView row, because the walk
        // climbs until the parent is a RecyclerView. That item view is the row whose child with
        // the given id is tapped.
        View view = find(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not on the screen: " + text + " in " + Screen.read(activity));
        }
        // Climbing stops at the row itself, so findViewById below searches that row only and not
        // the other rows with the same ids.
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        view.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Taps the view with that text in the dialog shown last. */
    private static void clickInDialog(String text) {
        // Like the tile search in openModule: find the text in the latest dialog, then climb to a
        // clickable ancestor.
        View view = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("not in the dialog: " + text);
        }
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Same row walk as clickInRow, but with no null check, so the text must be on screen. It
     * returns the text of the row's TextView with that id.
     */
    private static String textInRow(Activity activity, String text, int id) {
        View view = find(activity.getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            view = (View) view.getParent();
        }
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void replyThreadOfAMessage() throws Exception {
        SmNavigationActivity shell = openModule("Discussion");
        Screen.settle(shell, "Will the slides be shared?", 8000);
        // The comment icon opens the message's thread, where the reply hidden from the room list
        // shows.
        clickInRow(shell, "Will the slides be shared?", R.id.imgMessageComment);
        List<String> shown = Screen.settle(shell, "Yes, under Documents.", 8000);
        assertTrue(shown.toString(), shown.contains("Yes, under Documents."));
    }

    @Test
    public void likeADiscussionMessage() throws Exception {
        SmNavigationActivity shell = openModule("Discussion");
        Screen.settle(shell, "Which panel starts first?", 8000);
        clickInRow(shell, "Which panel starts first?", R.id.imgMessageLike);
        // The count reads "1" right after the tap, before any reply from the server.
        assertEquals("1", textInRow(shell, "Which panel starts first?", R.id.tvMessageLikes));
        // The room polls the server every 7 s; the like comes back from it.
        ShadowLooper.idleMainLooper(7, java.util.concurrent.TimeUnit.SECONDS);
        Screen.settle(shell, null, 1500);
        // After the poll reloads the room, the count is still "1", so the server's copy agrees
        // with the local update.
        assertEquals("1", textInRow(shell, "Which panel starts first?", R.id.tvMessageLikes));
    }

    @Test
    public void likeAPhoto() throws Exception {
        SmNavigationActivity shell = openModule("Photo wall");
        Screen.settle(shell, "[Kim Guest Our team at booth A1]", 8000);
        clickInRow(shell, "Kim Guest Our team at booth A1", R.id.imgLike);
        // The wait ends once "[3]" is read from the screen, and the count is then checked in that
        // photo's own row.
        List<String> shown = Screen.settle(shell, "[3]", 8000);
        assertEquals("3", textInRow(shell, "Kim Guest Our team at booth A1", R.id.tvLike));
    }

    @Test
    public void commentOnAPhoto() throws Exception {
        SmNavigationActivity shell = openModule("Photo wall");
        Screen.settle(shell, "[Lee Visitor View from the balcony]", 8000);
        clickInRow(shell, "Lee Visitor View from the balcony", R.id.imgComment);
        // The comment icon opens the photo's comments, with an existing one from the served data.
        List<String> shown = Screen.settle(shell, "Dana Demo Great shot!", 8000);
        assertTrue(shown.toString(), shown.contains("Dana Demo Great shot!"));
        ((EditText) shell.findViewById(R.id.etComment)).setText("Lovely light");
        Screen.click(shell, "Post");
        // The new comment is listed under the current user's name, "Dana Demo".
        shown = Screen.settle(shell, "Dana Demo Lovely light", 8000);
        print("commented", shown);
        assertTrue(shown.toString(), shown.contains("Dana Demo Lovely light"));
    }

    @Test
    public void deleteMyCommentOnAPhoto() throws Exception {
        SmNavigationActivity shell = openModule("Photo wall");
        Screen.settle(shell, "[Lee Visitor View from the balcony]", 8000);
        clickInRow(shell, "Lee Visitor View from the balcony", R.id.imgComment);
        Screen.settle(shell, "Dana Demo Great shot!", 8000);
        clickInRow(shell, "Dana Demo Great shot!", R.id.imgDelete);
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        List<String> shown = Screen.settle(shell, null, 3000);
        print("comment deleted", shown);
        assertFalse(shown.toString(), shown.contains("Dana Demo Great shot!"));
        // Read again from the server, the photo counts no comment.
        startAfresh();
        shell = openModule("Photo wall");
        Screen.settle(shell, "[Lee Visitor View from the balcony]", 8000);
        // After a reload from the server, the photo's comment count reads a single space, the text
        // shown for no comments.
        assertEquals(" ", textInRow(shell, "Lee Visitor View from the balcony", R.id.tvComment));
    }

    @Test
    public void tapAPhotoInTheGridOpensItAlone() throws Exception {
        SmNavigationActivity shell = openModule("Photo wall");
        Screen.settle(shell, "[fabUpload]", 8000);
        // Switches the wall to grid mode, where the list rows with name and caption are no longer
        // shown.
        shell.findViewById(R.id.rlGridMode).performClick();
        ShadowLooper.idleMainLooper();
        List<String> shown = Screen.read(shell);
        assertFalse(shown.toString(), shown.contains("[Lee Visitor View from the balcony]"));
        ((ViewGroup) shell.findViewById(R.id.rvCanvasGrid)).getChildAt(1).findViewById(R.id.imgCanvas).performClick();
        shown = Screen.settle(shell, "[Lee Visitor View from the balcony]", 8000);
        print("single", shown);
        assertTrue(shown.toString(), shown.contains("[Lee Visitor View from the balcony]"));
        // Only the tapped photo is shown, not the other one from the list.
        assertFalse(shown.toString(), shown.contains("[Kim Guest Our team at booth A1]"));
    }

    @Test
    public void quizListShowsTheQuiz() throws Exception {
        SmNavigationActivity shell = openModule("Quiz");
        List<String> shown = Screen.settle(shell, "Three questions about the summit.", 8000);
        assertTrue(shown.toString(), shown.contains("Summit quiz"));
        assertTrue(shown.toString(), shown.contains("Three questions about the summit."));
    }

    @Test
    public void answerSubmitAndSeeTheScore() throws Exception {
        SmNavigationActivity shell = startQuiz();
        List<String> shown = Screen.read(shell);
        assertTrue(shown.toString(), shown.contains("Which hall hosts the keynote?"));
        // Hall A is right (10 points), Parking wrong: the stand-in scores the answers sent.
        Screen.click(shell, "Hall A");
        Screen.click(shell, "Parking");
        ((EditText) Screen.lastShown(shell.getWindow().getDecorView(), R.id.tvAnswer)).setText("Tea Tent");
        // The last tab is the submit page, and its "Submit" opens a dialog that needs a second
        // "Submit" to send.
        openSubmitTab(shell);
        Screen.click(shell, "Submit");
        clickInDialog("Submit");
        Screen.settle(shell, null, 2000);
        // The score shown after sending is 10, Hall A's points.
        assertEquals("10", ((TextView) shell.findViewById(R.id.tvScore)).getText().toString());
        // Read again from the server, the quiz is done with that score.
        startAfresh();
        shell = openModule("Quiz");
        // Once the quiz is done, "Review" appears on the module page.
        Screen.settle(shell, "[Review]", 8000);
        Screen.click(shell, "Review");
        Screen.settle(shell, "Hall A", 6000);
        assertEquals("10", ((TextView) shell.findViewById(R.id.tvScore)).getText().toString());
        // With the pick and the typed answer sent.
        View review = shell.getWindow().getDecorView();
        // The picked answer is drawn in a text colour different from the unpicked "Room 2".
        assertTrue(((TextView) Screen.find(review, "Hall A")).getCurrentTextColor() != ((TextView) Screen.find(review, "Room 2")).getCurrentTextColor());
        // The typed answer is read back from the review into the same kind of field.
        assertEquals("Tea Tent", ((EditText) Screen.lastShown(review, R.id.tvAnswer)).getText().toString());
    }

    @Test
    public void aQuizWithAnUnansweredQuestionCannotBeSubmitted() throws Exception {
        SmNavigationActivity shell = startQuiz();
        // The first question is left unanswered; the text question comes after it.
        Screen.click(shell, "Parking");
        ((EditText) Screen.lastShown(shell.getWindow().getDecorView(), R.id.tvAnswer)).setText("Tea Tent");
        List<String> shown = openSubmitTab(shell);
        // Opening the submit page counts the unanswered questions, here the first one.
        assertTrue(shown.toString(), shown.contains("Questions not answered yet: 1."));
        Screen.click(shell, "Submit");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // No confirmation dialog shows: either none was ever made, or the latest one is not
        // showing.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void aQuizSubmissionWithAnUnreadableAnswerShowsTheError() throws Exception {
        // The submit answer is overwritten before the quiz starts, so the submission gets a body
        // with status "error".
        Files.write(Screen.serveDataCopy().resolve("api/sp2/submitQuizAnswers.json"),
                "{\"status\": \"error\"}".getBytes(StandardCharsets.UTF_8));
        SmNavigationActivity shell = startQuiz();
        Screen.click(shell, "Hall A");
        Screen.click(shell, "Parking");
        openSubmitTab(shell);
        Screen.click(shell, "Submit");
        clickInDialog("Submit");
        Screen.settle(shell, null, 2000);
        // The error reaches the user as a toast with the app's REST error message.
        assertEquals(shell.getString(R.string.error_message_rest), ShadowToast.getTextOfLatestToast());
    }

    /** Opens the quiz module and starts the quiz, until its first question shows. */
    private static SmNavigationActivity startQuiz() throws Exception {
        // Every quiz test goes through the start page, so the first question shows before the
        // shell is returned.
        SmNavigationActivity shell = openModule("Quiz");
        Screen.settle(shell, "[Start]", 8000);
        Screen.click(shell, "Start");
        Screen.settle(shell, "Hall A", 6000);
        return shell;
    }

    /** Taps the quiz's last tab, the submit page, which checks the answers as it opens. */
    private static List<String> openSubmitTab(SmNavigationActivity shell) throws Exception {
        TabLayout tabs = shell.findViewById(R.id.tlQuizQuestion);
        // The index is the tab count minus one, so the submit page is found whatever the number of
        // questions.
        tabs.getTabAt(tabs.getTabCount() - 1).select();
        return Screen.settle(shell, null, 500);
    }

    @Test
    public void postAPhotoWithACaption() throws Exception {
        SmNavigationActivity shell = openModule("Photo wall");
        Screen.settle(shell, "[fabUpload]", 8000);
        // The upload button starts the picker for a result, and the shell's next started activity
        // for a result is that picker.
        shell.findViewById(R.id.fabUpload).performClick();
        ShadowLooper.idleMainLooper();
        // The picker returns the cropped photo, as a person picking and cropping one would.
        java.io.File photo = java.io.File.createTempFile("pick", ".png");
        java.nio.file.Files.copy(new java.io.File("stubs/backend/data/files/photo.png").toPath(), photo.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        org.robolectric.shadows.ShadowActivity.IntentForResult picker =
                org.robolectric.Shadows.shadowOf(shell).getNextStartedActivityForResult();
        // Hands the picker's answer back to the shell as a successful result whose extra
        // "croppedImageUri" points at the copy.
        org.robolectric.Shadows.shadowOf(shell).receiveResult(picker.intent, Activity.RESULT_OK,
                new android.content.Intent().putExtra("croppedImageUri", android.net.Uri.fromFile(photo)));
        List<String> shown = Screen.settle(shell, "[Post]", 8000);
        // The result opens the share page, with its title and a "Post" button.
        assertTrue(shown.toString(), shown.contains("Share Photo"));
        ((EditText) shell.findViewById(R.id.etCaption)).setText("Sunset over the hall");
        Screen.click(shell, "Post");
        Screen.settle(shell, null, 3000);
        List<String> dialog = new java.util.ArrayList<>();
        // Only the texts shown in the latest dialog are gathered, to look for the posted notice.
        dump(ShadowDialog.getLatestDialog().getWindow().getDecorView(), dialog);
        assertTrue(dialog.toString(), dialog.contains("Your photo has been posted"));
        startAfresh();
        shell = openModule("Photo wall");
        shown = Screen.settle(shell, "[Dana Demo Sunset over the hall]", 8000);
        print("wall again", shown);
        assertTrue(shown.toString(), shown.contains("[Dana Demo Sunset over the hall]"));
        // With its picture, which the server serves back.
        View picture = Screen.rowOf(shell.getWindow().getDecorView(), "Dana Demo Sunset over the hall").findViewById(R.id.imgCanvas);
        // The picture loads from the server after the row shows, so the test polls up to 100
        // times, 50 each, until it is shown.
        for (int i = 0; i < 100 && !picture.isShown(); i++) {
            Screen.settle(shell, null, 50);
        }
        assertTrue(picture.isShown());
    }

    /**
     * Adds, depth first with each parent before its children, the text of every TextView that is
     * shown, meaning it and all its ancestors are visible.
     */
    private static void dump(View v, List<String> l) {
        if (v instanceof TextView && v.isShown()) {
            l.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                dump(((ViewGroup) v).getChildAt(i), l);
            }
        }
    }
}
