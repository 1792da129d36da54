/*
 * Runs user paths that start on the landing screen before any event is entered: starting with no
 * network, finishing sign-up for an account without a name, search, an organisation page with its
 * read-more text and subscribe button, notifications, a password-protected event and a password
 * change. Tests begin from launch or logIn, act through clicks and text fields, then poll with
 * Screen.settle until expected text appears or a time limit runs out. Dialogs, toasts, the network
 * and the caller of an activity are read or set through Robolectric shadows.
 */
package com.wellatia.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.ExpandableTextView;
import com.wellatia.main.shared.activity.NetworkExceptionActivity;
import com.wellatia.main.shared.activity.PasswordActivity;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.v7_mvp.featured.FeaturedFragment;
import com.wellatia.main.v7_mvp.landing.LandingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Outside an event, from the landing against the stand-in: lost connection, sign-up, search, an
 * organisation's page, notifications, a secured event and the password change.
 */
public class OutsideJobsTest extends AppPath {

    @Test
    public void noConnectionScreenThenRetryOpensTheLanding() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The active network is saved before it is cleared so that it can be put back before
        // Retry.
        NetworkInfo connected = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        LandingActivity landing = Screen.start(LandingActivity.class, new Intent(Intent.ACTION_MAIN));
        // With no network the landing finishes at once and hands over to the offline screen.
        assertTrue(landing.isFinishing());
        NetworkExceptionActivity offline = Screen.next(NetworkExceptionActivity.class, 3000);
        print("offline", Screen.read(offline));
        // The network comes back before Retry so that the retried start finds a connection.
        shadowOf(manager).setActiveNetworkInfo(connected);
        Screen.click(offline, "Retry");
        Screen.next(LandingActivity.class, 8000);
    }

    @Test
    public void accountWithoutNameCompletesSignUp() throws Exception {
        LandingActivity landing = launch();
        Screen.click(landing, "Log in");
        ((EditText) landing.findViewById(R.id.etEmail)).setText("new@example.com");
        ((EditText) landing.findViewById(R.id.etPassword)).setText("new12345");
        landing.findViewById(R.id.btnLogin).performClick();
        // The sign-up dialog appears only after the login reply, so this polls in 100 ms steps for
        // at most 80 rounds, about eight seconds, and stops once any dialog exists.
        for (int i = 0; i < 80 && ShadowDialog.getLatestDialog() == null; i++) {
            Screen.settle(landing, null, 100);
        }
        Dialog signUp = ShadowDialog.getLatestDialog();
        assertTrue(signUp != null && signUp.isShowing());
        // The dialog carries over the email typed on the login form.
        assertEquals("new@example.com", ((TextView) signUp.findViewById(R.id.tvEmail)).getText().toString());
        ((EditText) signUp.findViewById(R.id.etFirstName)).setText("Nora");
        ((EditText) signUp.findViewById(R.id.etLastName)).setText("New");
        signUp.findViewById(R.id.tvSave).performClick();
        // The dialog closes only when saving succeeds, so this allows up to 50 rounds of 100 ms,
        // about five seconds.
        for (int i = 0; i < 50 && signUp.isShowing(); i++) {
            Screen.settle(landing, null, 100);
        }
        assertFalse("the sign-up was not saved", signUp.isShowing());
        // The featured screen reloads the profile from the server: the name is kept there.
        FeaturedFragment featured = (FeaturedFragment) landing.getSupportFragmentManager()
                .findFragmentById(R.id.container_landing);
        Screen.settle(landing, null, 1500);
        assertEquals("Nora", featured.getProfile().user.getFirstname());
    }

    @Test
    public void searchShowsWhatHoldsTheTerm() throws Exception {
        LandingActivity landing = launch();
        Screen.click(landing, "Search events and organisations");
        // The search result fragment is looked up by its tag to reach its search box.
        Fragment search = landing.getSupportFragmentManager().findFragmentByTag("TAG_SEARCH_RESULT");
        EditText term = search.getView().findViewById(R.id.etSearch);
        term.setText("SUMMIT");
        // The term is typed in capitals, yet "Demo Summit 2025" must match, so the search has to
        // ignore case. The organisation and the workshop day must be filtered out.
        List<String> shown = Screen.settle(landing, "Hall A, Sample Conference Centre", 5000);
        print("search", shown);
        assertTrue(shown.toString(), shown.contains("Demo Summit 2025"));
        assertTrue(shown.toString(), shown.contains("Hall A, Sample Conference Centre"));
        assertFalse(shown.toString(), shown.contains("Demo Organisation") || shown.contains("Demo Workshop Day"));
        term.setText("lantern");
        // A term that matches nothing must leave only the empty-state message.
        shown = Screen.settle(landing, "No events or organisations found", 5000);
        assertTrue(shown.toString(), shown.contains("No events or organisations found") && !shown.contains("Demo Summit 2025"));
    }

    @Test
    public void organisationPageAndUnsubscribe() throws Exception {
        LandingActivity landing = logIn();
        Screen.click(landing, "Demo Organisation");
        List<String> shown = Screen.settle(landing, "Hall A, Sample Conference Centre", 5000);
        print("organisation", shown);
        // The description is matched by its start because its text goes on past the first line
        // break.
        assertTrue(shown.toString(), shown.stream().anyMatch(text -> text.startsWith("Organiser of the sample events.\n")));
        assertTrue(shown.toString(), shown.contains("Demo Summit 2025"));
        // Back from the empty past events, the upcoming ones show without the empty state.
        Screen.click(landing, "Past Events");
        Screen.settle(landing, null, 1000);
        Screen.click(landing, "Upcoming Events");
        Screen.settle(landing, null, 1000);
        assertTrue(landing.findViewById(R.id.rvEvents).isShown());
        assertFalse(landing.findViewById(R.id.llEmptyState).isShown());
        // The six-line description shows three lines until read more opens it, and closes again.
        ExpandableTextView description = landing.findViewById(R.id.tvDescription);
        // The collapsed height is the baseline. Six lines minus the three shown collapsed means
        // opening must add exactly 3 * getLineHeight().
        int collapsed = description.getHeight();
        assertEquals(View.VISIBLE, landing.findViewById(R.id.imgReadMore).getVisibility());
        landing.findViewById(R.id.imgReadMore).performClick();
        Screen.settle(landing, null, 1000);
        assertTrue(description.isExpanded());
        assertEquals(3 * description.getLineHeight(), description.getHeight() - collapsed);
        landing.findViewById(R.id.imgReadMore).performClick();
        Screen.settle(landing, null, 1000);
        assertFalse(description.isExpanded());
        assertEquals(collapsed, description.getHeight());
        TextView subscribe = landing.findViewById(R.id.btnSubscribe);
        // While subscribed, the button text begins with two spaces, and the comparison keeps them.
        assertEquals("  Subscribed", subscribe.getText().toString());
        subscribe.performClick();
        Screen.settle(landing, null, 1500);
        // A refused request would put "Subscribed" back.
        assertEquals("Subscribe", subscribe.getText().toString());
        // A null latest toast means the unsubscribe showed no toast at all.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        // Opened again, the page reads the subscription from the server.
        landing.onBackPressed();
        Screen.settle(landing, "Demo Organisation", 5000);
        Screen.click(landing, "Demo Organisation");
        Screen.settle(landing, "Hall A, Sample Conference Centre", 5000);
        assertEquals("Subscribe", ((TextView) landing.findViewById(R.id.btnSubscribe)).getText().toString());
    }

    @Test
    public void notificationsOutsideAnEvent() throws Exception {
        LandingActivity landing = logIn();
        landing.findViewById(R.id.imgNotification).performClick();
        List<String> shown = Screen.settle(landing, "Registration is open", 5000);
        print("notifications", shown);
        assertTrue(shown.toString(), shown.contains("Registration is open"));
        assertTrue(shown.toString(), shown.contains("Demo Workshop Day moves to Room 2."));
    }

    @Test
    public void securedEventAsksForThePassword() throws Exception {
        LandingActivity landing = logIn();
        Screen.click(landing, "Demo Workshop Day");
        Screen.click(landing, "Enter event");
        PasswordActivity prompt = Screen.next(PasswordActivity.class, 3000);
        // The landing is set as the prompt's caller so that the prompt has an activity to return
        // its result to.
        shadowOf(prompt).setCallingActivity(landing.getComponentName());
        assertTrue(Screen.read(prompt).toString(), Screen.read(prompt).contains("Please enter the password"));

        ((EditText) prompt.findViewById(R.id.etPassword)).setText("wrong");
        Screen.click(prompt, "OK");
        assertEquals("Wrong password", toast(prompt));
        // A wrong password keeps the prompt open and leaves the stored apikey as it was.
        assertFalse(prompt.isFinishing());
        assertEquals("demo-apikey-1001", PrefsUtils.getString("apikey"));

        // The correct password is given, and the prompt must then report RESULT_OK.
        answerPassword(landing, prompt, "demo1234");
        assertEquals(Activity.RESULT_OK, shadowOf(prompt).getResultCode());
    }

    @Test
    public void changeThePassword() throws Exception {
        LandingActivity landing = logIn();
        landing.findViewById(R.id.imgProfile).performClick();
        // Waiting for the account email makes sure the profile screen has loaded before its fields
        // are filled.
        Screen.settle(landing, "dana@example.com", 3000);
        ((EditText) landing.findViewById(R.id.etCurrentPwd)).setText("demo1234");
        ((EditText) landing.findViewById(R.id.etNewPwd)).setText("demo5678");
        ((EditText) landing.findViewById(R.id.etVerifyPwd)).setText("demo5678");
        // The new password is entered twice, matching in the new and verify fields.
        landing.findViewById(R.id.tvSave).performClick();
        assertEquals("Password updated", toast(landing));
    }

    /** The first toast the app shows within five seconds. */
    private static String toast(Activity activity) throws InterruptedException {
        // Polls in 100 ms steps for at most 50 rounds and returns the latest toast text, or null
        // if none appeared. A toast already shown before the call ends the wait at once.
        for (int i = 0; i < 50 && ShadowToast.getTextOfLatestToast() == null; i++) {
            Screen.settle(activity, null, 100);
        }
        return ShadowToast.getTextOfLatestToast();
    }
}
