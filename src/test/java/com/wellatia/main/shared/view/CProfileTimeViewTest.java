/*
 * Tests CProfileTimeView binding a sender and a time. A named user shows the name, "title,
 * company" details (title alone when the company is empty) and the time, and a tap opens
 * AttendeeProfileActivity with a V7Profile whose id is the user's userid. A user with an empty
 * name, or no user, shows "Guest" with the details hidden, or "Anonymous" after
 * setProfileAsAnonymous(true). setTappable(false) stops a tap from opening anything. The main
 * looper is idled after taps so posted toasts and messages run before the next step.
 */
package com.wellatia.main.shared.view;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.wellatia.main.config.AppConstants;
import com.wellatia.main.greendao.User;
import com.wellatia.main.shared.model.V7Profile;
import com.wellatia.main.v7_mvp.attendee.profile.AttendeeProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CProfileTimeViewTest {

    @Test
    public void showsTheSenderOrGuestAndOpensOnlyAKnownSender() {
        AppConstants.appContext = RuntimeEnvironment.getApplication();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CProfileTimeView view = new CProfileTimeView(activity, null);

        User ada = new User();
        ada.setId(3L);
        // The userid 1200 differs from the row id 3, so the check on the opened profile shows that
        // the userid is what gets passed.
        ada.setUserid(1200);
        ada.setFullName("Ada Lovelace");
        ada.setTitle("Engineer");
        ada.setCompany("Sales");
        view.bindProfile(ada, "10:45");
        assertShown(view, "Ada Lovelace", "Engineer, Sales", "10:45");
        // With an empty company the details show the title alone, with no trailing comma.
        ada.setCompany("");
        view.bindProfile(ada, "10:46");
        assertShown(view, "Ada Lovelace", "Engineer", "10:46");

        // a tap opens the sender's attendee profile
        view.root.performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(AttendeeProfileActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(1200, ((V7Profile) opened.getParcelableExtra("V7Profile")).getId());
        ShadowLooper.idleMainLooper();

        // ... unless the screen turned taps off
        view.setTappable(false);
        // The tap lands on the picture rather than the root; with taps turned off it still opens
        // nothing.
        view.ivPic.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        ShadowLooper.idleMainLooper();
        view.setTappable(true);

        User nameless = new User();
        nameless.setId(4L);
        nameless.setFullName("");
        nameless.setTitle("");
        nameless.setCompany("");
        view.bindProfile(nameless, "11:00");
        // An empty full name falls back to "Guest", with the details line hidden.
        assertShown(view, "Guest", null, "11:00");

        // unknown sender: Guest, or Anonymous on anonymous posts; a tap only explains
        view.bindProfile(null, "11:30");
        assertShown(view, "Guest", null, "11:30");
        view.root.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        // With no sender a tap only shows this toast and starts nothing.
        assertEquals("User cannot be viewed.", ShadowToast.getTextOfLatestToast());
        ShadowLooper.idleMainLooper();
        // The anonymous flag is set before binding and turns the unknown-sender label into
        // "Anonymous".
        view.setProfileAsAnonymous(true);
        view.bindProfile(null, "12:00");
        assertShown(view, "Anonymous", null, "12:00");
    }

    /** details null: the details line is hidden */
    private static void assertShown(CProfileTimeView view, String name, String details, String time) {
        assertEquals(name, view.tvName.getText().toString());
        // A null expected details means the line must be GONE; otherwise it must be visible with
        // that text.
        assertEquals(details == null ? View.GONE : View.VISIBLE, view.tvDetails.getVisibility());
        if (details != null) {
            assertEquals(details, view.tvDetails.getText().toString());
        }
        assertEquals(time, view.tvTime.getText().toString());
    }
}
