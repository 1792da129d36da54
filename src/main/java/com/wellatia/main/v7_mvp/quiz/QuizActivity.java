/*
 * Hosts the quiz screens in a portrait-locked activity. On a fresh start it reads the launching
 * intent and adds either the quiz list or one quiz's start screen to the main frame. On
 * re-creation it adds nothing and only reads back the saved level.
 */
package com.wellatia.main.v7_mvp.quiz;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.v7_mvp.quiz.list.QuizListFragment;
import com.wellatia.main.v7_mvp.quiz.startquiz.StartQuizFragment;

public class QuizActivity extends BaseActivity2 {
    int level;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under "level" so that the else branch in init can read it back after re-creation.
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
        AppUtils.logEvent(this.getClass().getSimpleName(), AppConstants.TRANSACTION);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_main_new);

        // A non-null bundle means the activity is being re-created and the fragment manager
        // restores the fragment added earlier, so adding one here would put a second copy in the
        // frame.
        if (savedInstanceState == null) {
            Fragment fragment;

            // A missing extra defaults to true, so an intent without "isMainPage" opens the list.
            boolean showMainPage = getIntent().getBooleanExtra("isMainPage", true);

            if (showMainPage) {
                fragment = QuizListFragment.newInstance();
            } else {
                int quizId = getIntent().getIntExtra("id", 0);
                fragment = StartQuizFragment.newInstance(quizId);
            }

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.activity_mainframe, fragment);
            transaction.commit();
        } else {
            level = savedInstanceState.getInt("level");
        }
    }
}
