/*
 * Shows either one personnel detail screen or the personnel list in R.id.activity_mainframe,
 * chosen from the launching intent, after logging the screen view and locking the screen to
 * portrait. The only state kept across recreation is level, which onSaveInstanceState writes and
 * init reads back.
 */
package com.wellatia.main.v7_mvp.personnel.profile;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.personnel.list.V7PersonnelListFragment;

public class V7PersonnelDetailActivity extends BaseActivity2 {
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
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreenView(this.getClass().getSimpleName(), AppConstants.TRANSACTION);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);
        FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();


        Fragment fragment;
        Bundle fragmentBundle = new Bundle();
        // A fragment is added only on a fresh start. On recreation the fragment manager restores
        // the earlier fragment itself, and adding another would put a second copy in the same
        // container.
        if (savedInstanceState == null) {
            // A positive personnelid such as 42 opens the detail fragment with personnelid 42 and
            // slide animations. A missing, zero or negative id opens the list instead, which gets
            // moduleId (0 when absent).
            if (getIntent().getIntExtra("personnelid", 0) > 0) {
                fragment = V7PersonnelDetailFragment.newInstance();
                fragmentBundle.putInt("personnelid", getIntent().getIntExtra("personnelid",0));
                fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            } else {

                fragment = V7PersonnelListFragment.newInstance();
                fragmentBundle.putInt("moduleId", getIntent().getIntExtra("moduleId", 0));

            }
            fragment.setArguments(fragmentBundle);
            fragmentTransaction.add(R.id.activity_mainframe, fragment).commit();
        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
