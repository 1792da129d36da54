package com.wellatia.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.v7_mvp.live_slides.LiveSlideActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Live slides (78) from the event home: the presenter's deck is stored where the screen reads it,
 * and the screen follows the presenter from the start; a live poll (82) counts the user's vote.
 */
public class SlidesSurveyJobsTest extends AppPath {

    @Test
    public void job78_liveSlidesStoreTheDeckWhereTheScreenReadsIt() throws Exception {
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live slides");
        LiveSlideActivity slides = Screen.next(LiveSlideActivity.class, 3000);
        File deck = new File(AppConstants.contentDirectory, "keynote-slides.pdf");
        for (int i = 0; i < 160 && !deck.isFile(); i++) {
            Screen.settle(slides, null, 50);
        }
        Screen.settle(slides, null, 200);
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/backend/data/files/keynote-slides.pdf")), Files.readAllBytes(deck.toPath()));
        ViewPager pages = (ViewPager) ((ViewGroup) slides.findViewById(R.id.vpRoot)).getChildAt(0);
        assertEquals(1, pages.getAdapter().getCount());
        assertTrue(((CheckBox) slides.findViewById(R.id.chkFollow)).isChecked());
    }

    @Test
    public void job82_aVoteCountsInThePollsResults() throws Exception {
        // The organiser runs a poll on the event's one interactive screen.
        Path data = Screen.serveDataCopy();
        addRow(data.resolve("api/sp/getMenu/instanceid=101.json"), "modules", "{\"id\":10120,\"timestamp_created\":1749456000,\"timestamp_updated\":1749456000,\"instanceid\":101,\"moduleid\":10120,"
                + "\"modulename\":\"Live polls\",\"displayorder\":21,\"activated\":1,\"settingname\":\"ipad_module_interactive\",\"options\":\"{}\",\"iconid\":0,\"icon_color\":\"#1565C0\"}");
        Files.write(data.resolve("api/sp/getScreens/type=interactive.json"),
                "{\"screens\":[{\"id\":403,\"name\":\"Main hall\",\"order\":1,\"polls\":[{\"color\":\"#1565C0\"}]}]}".getBytes(StandardCharsets.UTF_8));
        addRow(data.resolve("api/sp/getLives.json"), "lives", "{\"id\":301,\"type\":\"poll\",\"title\":\"Which track next?\","
                + "\"choices\":[{\"id\":3011,\"title\":\"Design\",\"votes\":1},{\"id\":3012,\"title\":\"Data\",\"votes\":1}]}");
        SmNavigationActivity shell = openEventHome();
        Screen.click(shell, "More");
        Screen.clickIn(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Live polls");
        Screen.settleInModule(shell, "Data", 8000);
        Screen.clickInModule(shell, "Data");
        Screen.clickInModule(shell, "Vote");
        Screen.settleInModule(shell, "Data  67% (2)", 8000);
        assertNotNull(Screen.find(Screen.module(shell), "Data  67% (2)"));
        assertNotNull(Screen.find(Screen.module(shell), "Design  33% (1)"));
    }

    /** Puts a row at the head of the member's array in the served copy's file. */
    private static void addRow(Path file, String member, String row) throws java.io.IOException {
        String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
        text = text.replace("\"" + member + "\": [", "\"" + member + "\": [" + row + ",").replace(row + ",]", row + "]");
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            while (!view.isClickable()) view = (View) view.getParent();
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) click(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
