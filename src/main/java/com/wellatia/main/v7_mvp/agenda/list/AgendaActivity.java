package com.wellatia.main.v7_mvp.agenda.list;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

/**
 * Hosts the agenda list on its own. Being a BaseActivity2, it carries the search icon the list
 * asks for.
 */
public class AgendaActivity extends BaseActivity2 {

    @Override
    protected void init(Bundle savedInstanceState) {
        AppUtils.logScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        // After recreation the fragment manager restores the list already added.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_mainframe, AgendaListFragment.newInstance()).commit();
        }
    }
}
