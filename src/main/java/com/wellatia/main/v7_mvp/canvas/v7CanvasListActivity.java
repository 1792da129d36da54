/*
 * Hosts the canvas list screen in portrait. On first creation it adds the list fragment into the
 * main frame, passing the launching intent's extras as the fragment's arguments; on recreation it
 * adds nothing and only restores level from the saved bundle.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

public class v7CanvasListActivity extends BaseActivity2 {

    /**
     * Round-trips through saved state under the key "level".
     */
    int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", level);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the screen by its class's simple name.
        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        // A recreated activity already has its fragment back, so adding one here would show two
        // lists.
        if (savedInstanceState == null) {
            Fragment fragment = v7CanvasListFragment.newInstance();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe,
                            fragment)
                    .commit();
        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
