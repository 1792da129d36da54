/*
 * Hosts the home screen in portrait and chooses its first fragment from the launching intent.
 */
package com.wellatia.main.v7_mvp.home;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.home.comment.HomeCommentFragment;

public class HomeActivity extends BaseActivity2 {

    /**
     * Carried through the saved state bundle when the activity is recreated.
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
    protected void init(Bundle savedInstanceState) {
        AppUtils.log(getClass().getSimpleName(), AppConstants.TRANSACTION);
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.activity_main_new);
            // Fragments are placed only on first creation; on recreation the fragment manager
            // restores them, so only level is read back. An intent carrying "feedId" opens the
            // comment fragment for that id, and any other intent opens HomeFragment.
            if (savedInstanceState == null) {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.activity_mainframe, getIntent().hasExtra("feedId") ? HomeCommentFragment.newInstance(getIntent().getIntExtra("feedId", 0)) : HomeFragment.newInstance())
                        .commit();
            } else {
                this.level = savedInstanceState.getInt("level");
            }
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
