/*
 * Hosts the article list. On a fresh start it adds an ArticlesFragment for the intent's "moduleId"
 * extra, or 0 when the extra is absent. On recreation it only restores the level counter saved
 * under "level".
 */
package com.wellatia.main.v7_mvp.infopage.list;

import android.content.Context;
import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;

public class ArticlesActivity extends BaseActivity2 {
    int currentLevel = 1;
    private Context context;

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_new);

        AppUtils.trackScreen(getClass().getSimpleName(), AppConstants.TRANSACTION);

        context = ArticlesActivity.this;

        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it and a second add would stack a duplicate.
        if (savedInstanceState == null) {

            ArticlesFragment fragment = ArticlesFragment.newInstance(getIntent().getIntExtra("moduleId", 0));
            getSupportFragmentManager().beginTransaction().add(R.id.activity_mainframe, fragment, "ArticlesFragment").commit();
        } else {
            currentLevel = savedInstanceState.getInt("level");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("level", currentLevel);
    }
}
