/*
 * Drives the event home screen that openEventHome reaches and checks two ways out of it: tapping
 * the last feed row restarts the navigation screen, and tapping the banner image opens a session's
 * details. Each test waits with Screen.settle for a known text, then asserts that text is in the
 * list it returns.
 */
package com.wellatia.main;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.v7_mvp.agenda.details.AgendaDetailsActivity;
import com.wellatia.main.v7_mvp.main_.SmNavigationActivity;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

/**
 * The event home: restarting the session from a feed row and the banner carousel.
 */
public class HomeJobsTest extends AppPath {

    @Test
    public void refreshRowRestartsTheSessionAndTheHomeShowsAgain() throws Exception {
        SmNavigationActivity shell = openEventHome();
        RecyclerView feed = shell.findViewById(R.id.rvFeed);
        // The refresh row is the last item of the feed, so it is scrolled into view before its
        // text can be found and clicked.
        feed.scrollToPosition(feed.getAdapter().getItemCount() - 1);
        Screen.settle(shell, "The programme was updated", 2000);
        Screen.click(shell, "The programme was updated");
        // The screen is built anew, and is the one in front.
        Activity again = AppConstants.currentActivity;
        assertNotSame(shell, again);
        List<String> shown = Screen.settle(again, "Write a post", 5000);
        assertTrue(shown.toString(), shown.contains("Write a post"));
    }

    @Test
    public void bannerOpensItsSession() throws Exception {
        View banner = openEventHome().findViewById(R.id.imageView);
        assertTrue(banner.isShown());
        banner.performClick();
        // The banner click starts the details activity, which Screen.next waits up to three
        // seconds to find.
        AgendaDetailsActivity details = Screen.next(AgendaDetailsActivity.class, 3000);
        List<String> shown = Screen.settle(details, "Workshop: mobile check-in", 8000);
        assertTrue(shown.toString(), shown.contains("Workshop: mobile check-in"));
    }
}
