/*
 * Hosts the document list screen in portrait, adding a DocumentListFragment that carries the
 * parentId from the launching intent when the activity is first created. The level field is
 * written to the saved state and read back after recreation.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;

public class DocumentListActivity extends BaseActivity2 {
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
        AppUtils.logEvent(getClass().getSimpleName(), AppConstants.TRANSACTION);

        super.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        setContentView(R.layout.activity_main_new);

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores the existing one and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            Fragment projectListFragment = DocumentListFragment.newInstance();

            Bundle b = new Bundle();
            // If the launching intent has no parentId extra, the fragment receives parentId 0.
            b.putInt("parentId", getIntent().getIntExtra("parentId", 0));
            projectListFragment.setArguments(b);

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

            transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right);

            transaction.add(R.id.activity_mainframe, projectListFragment).commit();

        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
