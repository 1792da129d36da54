/*
 * Portrait-only screen that shows a single project's content by hosting a DocumentContentFragment
 * in the activity_mainframe container. It passes the launching intent's projectid extra on to the
 * fragment as an argument. The fragment is added only on first creation; after recreation, the
 * fragment manager restores the existing fragment and only the saved level is read back.
 */
package com.wellatia.main.v7_mvp.documents.content;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class DocumentContentActivity extends BaseActivity2 {
    /**
     * Saved in onSaveInstanceState and restored in init. Nothing else here assigns it, so on a
     * fresh start it stays 0.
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
    protected void init(Bundle savedInstance) {
        AppUtils.logScreen(this.getClass().getSimpleName(), AppConstants.TRANSACTION);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main_new);

        // On recreation the fragment manager already restores the fragment, so adding another here
        // would stack a duplicate on top of it.
        if (savedInstance == null) {
            DocumentContentFragment fragment = DocumentContentFragment.newInstance();
            Intent intent = getIntent();
            Bundle arg = new Bundle();
            // A missing extra becomes project id 0.
            arg.putInt("projectid", intent.getIntExtra("projectid", 0));
            fragment.setArguments(arg);
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            // The four animations are, in order, enter, exit, pop-enter and pop-exit. The
            // fragment's onCreateAnimation receives the enter animation and starts its loading
            // when that animation ends.
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);
            fragmentTransaction.add(R.id.activity_mainframe, fragment).commit();
        } else {
            this.level = savedInstance.getInt("level");
        }


    }
}
