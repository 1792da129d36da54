/*
 * Hosts the projector list on a portrait-locked screen. On a fresh start it logs the screen,
 * copies the roomType and title intent extras into arguments and adds one ProjectorListFragment
 * tagged "projector" to the main frame. On recreation it adds nothing, since the fragment manager
 * restores the earlier fragment, and it only reads back the saved level.
 */
package com.wellatia.main.v7_mvp.projector;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.TrackingType;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class ProjectorListActivity extends BaseActivity2 {

    private int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The key "level" must match the one read in init, or level comes back as 0 after
        // recreation.
        outState.putInt("level", level);

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        if (savedInstanceState == null) {
            AppUtils.logScreen(this.getClass().getSimpleName(), TrackingType.TRANSACTION);

            Bundle args = new Bundle();
            // roomType: e.g. discussion and canvas
            args.putString("roomType", getIntent().getStringExtra("roomType"));
            // title
            args.putString("title", getIntent().getStringExtra("title"));

            Fragment projectorFragment = new ProjectorListFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            projectorFragment.setArguments(args);
            fragmentTransaction.add(R.id.activity_mainframe, projectorFragment, "projector").commit();
        } else { // If savedInstanceState is not null, restore the variables.
            level = savedInstanceState.getInt("level");
        }
    }
}
