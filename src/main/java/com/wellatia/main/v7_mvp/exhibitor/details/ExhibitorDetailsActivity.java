/*
 * Hosts one ExhibitorDetailsFragment in the shared main frame layout, locked to portrait, and
 * hands it the intent's exhibitor id.
 */
package com.wellatia.main.v7_mvp.exhibitor.details;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Shows one exhibitor (extra "id") on its own screen.
 */
public class ExhibitorDetailsActivity extends BaseActivity2 {

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        // Added only on first creation. After recreation the fragment manager restores the
        // fragment, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            // A missing "id" extra gives 0.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, ExhibitorDetailsFragment.newInstanceWithId(getIntent().getIntExtra("id", 0)))
                    .commit();
        }
    }
}
