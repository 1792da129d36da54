package com.wellatia.main.view.feedback;

import android.os.Bundle;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.feedback.FeedbackListFragment;

/**
 * Hosts the survey list when a link opens the surveys module without naming a survey.
 */
public class FeedbackTwoPanelListActivity extends BaseActivity2 {

    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main_new);
        setTitle(AppUtils.localize(getString(R.string.survey_list_title)));
        // After recreation the fragment manager brings the list back by itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, FeedbackListFragment.newInstance())
                    .commit();
        }
    }
}
