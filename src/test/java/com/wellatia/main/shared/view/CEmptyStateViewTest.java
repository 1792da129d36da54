/*
 * Checks the title and subtitle CEmptyStateView shows for each key passed to showEmptyState. The
 * texts come from string resources, and some are formatted with the title of a module stored in
 * the greenDAO database for the current event. The test points the app at event 7, builds a fresh
 * database, inserts two modules and runs through the keys. The search keys also resize the image
 * and move the title down. Afterwards the static database holders are nulled so the next test
 * builds its own.
 */
package com.wellatia.main.shared.view;

import android.app.Application;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDModule;
import com.wellatia.main.greendao.CDModuleDao;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CEmptyStateViewTest {

    @After
    public void closeDatabase() {
        // Both static holders are nulled, so AppDatabase.init in a later test builds a new session
        // instead of reusing this one.
        AppDatabase.daoSession = null;
        AppDatabase.DaoHolder.daoSession = null;
    }

    @Test
    public void eachModuleKeyShowsItsTitleAndSubtitle() {
        Application app = RuntimeEnvironment.getApplication();
        AppConstants.appContext = app;
        // Event 7 is set in memory and in preferences, matching the instance id 7 given to the
        // inserted modules.
        AppConstants.setEventId("7");
        PrefsUtils.putString("instanceid", "7");
        AppDatabase.daoSession = null;
        AppDatabase.init(app);
        CDModuleDao modules = AppDatabase.daoSession.getCDModuleDao();
        // insert returns the new row's id, which is passed below so the view can look this module
        // up.
        long webId = modules.insert(new CDModule(null, 7, null, null, "Venue map", 1, 1,
                "ipad_module_weblink", null, 99, null, null, null));
        modules.insert(new CDModule(null, 7, null, null, "Feedback", 2, 1,
                "ipad_module_survey", null, 99, null, null, null));

        CEmptyStateView view = new CEmptyStateView(
                Robolectric.buildActivity(AppCompatActivity.class).setup().get(), null);
        // Most keys share this generic subtitle.
        String later = app.getString(R.string.general_empty_state_subtitle);

        // web page of a stored module names it; without a module id the generic title is shown
        view.showEmptyState("ipad_module_weblink", webId);
        // The stored module's title, "Venue map", fills the placeholder in the web page title.
        assertTexts(view, String.format(app.getString(R.string.v7_webview_empty_title), "Venue map"), later);
        view.showEmptyState("ipad_module_weblink");
        assertTexts(view, app.getString(R.string.pages_empty_title), later);

        // survey title comes from the module stored under its key
        view.showEmptyState("ipad_module_survey");
        // Without an id, the survey key still finds the title "Feedback" through the module stored
        // under that key.
        assertTexts(view, String.format(app.getString(R.string.general_empty_title), "Feedback"), later);

        // keys without a case of their own (agenda, floor plan, missions) get the defaults
        view.showEmptyState("ipad_module_agenda");
        assertTexts(view, app.getString(R.string.pages_empty_title), later);

        view.showEmptyState("canvasComment");
        assertTexts(view, app.getString(R.string.v7_canvas_no_comment_title),
                app.getString(R.string.v7_canvas_no_comment_subtitle));

        // search screen: bigger animation, title set apart, its own texts
        view.showEmptyState("eventSearch");
        assertTexts(view, app.getString(R.string.empty_state_search_title),
                app.getString(R.string.empty_state_search_desc));
        // The search key enlarges the image to a 198 dp square and gives the title a 14 dp top
        // margin.
        assertEquals(AppUtils.dpToPx(198), view.ivEmptyState.getLayoutParams().width);
        assertEquals(AppUtils.dpToPx(198), view.ivEmptyState.getLayoutParams().height);
        assertEquals(AppUtils.dpToPx(14),
                ((LinearLayout.LayoutParams) view.tvEmptyStateTitle.getLayoutParams()).topMargin);

        view.showEmptyState("emptySearch");
        assertTexts(view, app.getString(R.string.empty_state_search_title),
                app.getString(R.string.empty_state_search_atendee));

        // attendee list without attendees: title only
        view.showEmptyState("ipad_module_attendee");
        assertEquals(app.getString(R.string.empty_delegate), view.tvEmptyStateTitle.getText().toString());
        // The attendee key hides the subtitle, which assertTexts would reject because it requires
        // the subtitle to be visible.
        assertEquals(View.GONE, view.tvEmptyStateSubTitle.getVisibility());
    }

    private static void assertTexts(CEmptyStateView view, String title, String subtitle) {
        assertEquals(title, view.tvEmptyStateTitle.getText().toString());
        assertEquals(subtitle, view.tvEmptyStateSubTitle.getText().toString());
        assertEquals(View.VISIBLE, view.tvEmptyStateSubTitle.getVisibility());
    }
}
