/*
 * Hosts an info page in portrait orientation. It reads the page id and module id from the
 * launching intent and, only on first creation, adds a content fragment for content type 1 and
 * type "page" with slide animations.
 */
package com.wellatia.main.v7_mvp.infopage.content;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class InfoContentActivity extends BaseActivity2 {

    @Override
    protected void init(Bundle state) {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);

        Intent intent = getIntent();
        // The page id arrives as a long extra and is narrowed to int; a missing extra gives 0.
        int infopageid = (int) intent.getLongExtra("infopageid", 0);
        int moduleId = intent.getIntExtra("moduleId", 0);

        // A non-null state means the fragment manager restores the earlier fragment itself, so
        // adding one here would stack a second copy.
        if (state == null) {
            InfoContentFragment infoContentFragment = InfoContentFragment.newInstance(infopageid, 1, "page", moduleId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment starts its setup and first load from this enter animation.
            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            transaction.add(R.id.activity_mainframe, infoContentFragment).commit();
        }
    }

}
