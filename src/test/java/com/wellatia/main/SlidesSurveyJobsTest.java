/*
 * Opens live slides and live polls from the event home's More sheet and checks what each shows.
 * openLiveSlides is shared by the first two tests: it opens the screen, then settles in short
 * rounds until the deck file appears in the content directory, with 200 ms more for drawing. One
 * test compares the stored deck with the backend's file byte for byte. Another serves edited
 * settings from a data copy and sends the activity a question-activation intent by reflection. The
 * poll test votes and reads the recomputed results.
 */
package com.wellatia.main;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.event.activity.BaseEventActivity;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Live slides from the event home: the presenter's deck is stored where the screen reads it, and
 * the screen follows the presenter from the start; a live poll counts the user's vote.
 */
public class SlidesSurveyJobsTest extends AppPath {

    @Test
    public void liveSlidesStoreTheDeckWhereTheScreenReadsIt() throws Exception {
        LiveSlideActivity slides = openLiveSlides();
        File deck = new File(AppConstants.contentDirectory, "keynote-slides.pdf");
        // Byte-for-byte equality shows the download was stored whole and at the path the screen
        // reads from.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/keynote-slides.pdf")), Files.readAllBytes(deck.toPath()));
        // The ViewPager is vpRoot's first child; one page matches a deck stored as a single
        // document.
        ViewPager pages = (ViewPager) ((ViewGroup) slides.findViewById(R.id.vpRoot)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        // Follow starts checked, so the screen tracks the presenter from opening.
        assertTrue(((CheckBox) slides.findViewById(R.id.chkFollow)).isChecked());
    }

    @Test
    public void questionsTheSpeakerOpensShowTheirButtonWhileExitIsOff() throws Exception {
        // serveDataCopy starts a second backend over a temporary copy and points the app's base
        // URL at it, so the edit below changes only what this test reads.
        Path settings = Screen.serveDataCopy().resolve("api/sp/settings.json");
        // Both options are switched off by exact text replacement; if the JSON spells them
        // differently, nothing is replaced and the file is written back unchanged.
        Files.write(settings, new String(Files.readAllBytes(settings), StandardCharsets.UTF_8)
                .replace("\"option_live_postquestionbtn\":\"1\"", "\"option_live_postquestionbtn\":\"0\"")
                .replace("\"option_live_exitbtn\":\"1\"", "\"option_live_exitbtn\":\"0\"").getBytes(StandardCharsets.UTF_8));
        LiveSlideActivity slides = openLiveSlides();
        // onNewIntent is looked up where BaseEventActivity declares it and made accessible, then
        // given the extras a question-activation message carries.
        Method onNewIntent = BaseEventActivity.class.getDeclaredMethod("onNewIntent", Intent.class);
        onNewIntent.setAccessible(true);
        onNewIntent.invoke(slides, new Intent().putExtra("action", "QAActivate").putExtra("roomid", "1"));
        // The post button must show even though the settings switched it off, because the speaker
        // opened questions while exit is off.
        assertTrue(slides.findViewById(R.id.tvPost).isShown());
    }

    /** Opens live slides from the More sheet and waits until the presenter's deck is stored. */
    private LiveSlideActivity openLiveSlides() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        Screen.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live slides");
        LiveSlideActivity slides = Screen.next(LiveSlideActivity.class, 3000);
        File deck = new File(AppConstants.contentDirectory, "keynote-slides.pdf");
        // Each round settles at least 50 ms, so the loop gives the download several seconds before
        // giving up quietly.
        for (int i = 0; i < 160 && !deck.isFile(); i++) {
            Screen.settle(slides, null, 50);
        }
        Screen.settle(slides, null, 200);
        return slides;
    }

    /**
     * With one vote each for Design and Data, a vote for Data makes 2 of 3 votes: Data shows 67%
     * (2) and Design 33% (1).
     */
    @Test
    public void aVoteCountsInThePollsResults() throws Exception {
        // The sample event runs one poll, "Which track next?", with a vote each for Design and Data.
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        Screen.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live polls");
        Screen.settleInModule(shell, "Data", 8000);
        Screen.clickInModule(shell, "Data");
        Screen.clickInModule(shell, "Vote");
        // The expected text, with its two spaces, is matched whole against a TextView, so the wait
        // ends only once the results are redrawn.
        Screen.settleInModule(shell, "Data  67% (2)", 8000);
        assertNotNull(Screen.find(Screen.module(shell), "Data  67% (2)"));
        assertNotNull(Screen.find(Screen.module(shell), "Design  33% (1)"));
    }
}
