package com.wellatia.main;

import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertTrue;

/**
 * Jobs of the event home: the banner carousel (20).
 */
public class HomeJobsTest extends AppPath {

    @Test
    public void job20_bannerOpensItsSession() throws Exception {
        View banner = openEventHome().findViewById(R.id.imageView);
        assertTrue(banner.isShown());
        banner.performClick();
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        List<String> shown = Screen.settle(details, "Workshop: mobile check-in", 8000);
        assertTrue(shown.toString(), shown.contains("Workshop: mobile check-in"));
    }
}
