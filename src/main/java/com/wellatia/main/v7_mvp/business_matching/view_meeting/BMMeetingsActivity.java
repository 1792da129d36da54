/*
 * Hosts the meetings screen in portrait orientation. It inflates the main frame layout, records a
 * screen-tracking event and, on a fresh start, adds a BMMeetingsFragment for the meeting id passed
 * in the intent.
 */
package com.wellatia.main.v7_mvp.business_matching.view_meeting;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class BMMeetingsActivity extends BaseActivity2 {

    private int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // level is saved here and read back in init when the activity is recreated.
        outState.putInt("level", level);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);

        // A missing bmmeetingid extra yields 0.
        int bmMeetingId = getIntent().getIntExtra("bmmeetingid", 0);
        // The fragment is added only when there is no saved state. After recreation the fragment
        // manager restores the existing fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            BMMeetingsFragment fragment = BMMeetingsFragment.newInstance(bmMeetingId);
            this.getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();
        } else {
            // Restore value of members from saved state
            this.level = savedInstanceState.getInt("level");
        }
    }
}
