/*
 * Hosts the discussion room list in portrait orientation. On first creation it logs a transaction
 * event and adds a DiscussionListFragment to activity_mainframe. On recreation it restores level
 * from the saved state instead. level is only saved and restored here, and no shown code assigns
 * it otherwise.
 */
package com.wellatia.main.v7_mvp.discussion.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class DiscussionListActivity extends BaseActivity2 {

    private int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putInt("level", level);
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        // The fragment is added only on first creation because the fragment manager restores the
        // earlier one after recreation, and adding again would stack a second list.
        if (savedInstanceState == null) {

            AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);

            DiscussionListFragment fragment = DiscussionListFragment.newInstance();
            getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment).commit();

        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
