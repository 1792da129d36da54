/*
 * Last page of the quiz pager. It lists the numbers of unanswered questions with a submit button
 * that does nothing, or, once every question is answered, lets the user open the submission dialog
 * of the QuizMainFragment in the activity's main frame. A quiz marked completed in the database
 * also shows its score. The pager can keep this page started while it is off screen, so
 * setUserVisibleHint reruns the check whenever the page becomes visible, picking up answers made
 * on other pages. The check reads the other pages' QuizQuestionFragment objects directly.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SubmitAndCheckFragment extends Fragment {


    @BindView ( R.id.llRoot )
    LinearLayout llRoot;

    /** Initial UI for submitting an incomplete quiz **/
    @BindView ( R.id.llSubmitQuiz )
    LinearLayout llSubmitQuiz;
    @BindView ( R.id.tvQuizDesc )
    MpTextView tvQuizDesc;
    @BindView ( R.id.btnSubmitQuiz )
    CButton btnSubmitQuiz;

    /** UI for completed quiz **/
    @BindView ( R.id.llQuizScore )
    LinearLayout llQuizScore;
    @BindView ( R.id.tvScoreTitle )
    MpTextView tvScoreTitle;
    @BindView ( R.id.tvScore )
    MpTextView tvScore;
    @BindView ( R.id.tvQuizSubmitted )
    MpTextView tvQuizSubmitted;

    /**
     * started is true between onStart and onStop, and visible holds the last pager hint; a refresh
     * on becoming visible needs both.
     */
    private boolean started;
    private boolean visible;
    /**
     * Stays -1 until onCreateView reads the arguments, and becomes 0 if the "quizId" argument is
     * missing.
     */
    private int quizId = -1;
    private QuizMainFragment mainFragment;
    private ThemeHelper theme;

    public static SubmitAndCheckFragment newInstance(int quiz_id) {
        SubmitAndCheckFragment fragment = new SubmitAndCheckFragment();
        Bundle args = new Bundle();
        args.putInt("quizId", quiz_id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        started = true;

        if (visible) {
            updateIncompleteStatus();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        started = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.logTransaction(getClass().getSimpleName(), AppConstants.TRANSACTION);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.segment_quiz_submitandcheck, container, false);
        ButterKnife.bind(this, view);

        loadQuizId();
        initViews();
        applyTheme();

        return view;
    }

    private void loadQuizId() {
        if (getArguments() != null) {
            quizId = getArguments().getInt("quizId", 0);
        }
    }

    private void initViews() {

        if (getActivity() != null) {
            mainFragment = (QuizMainFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_mainframe);
        }

        tvScore.setTypeface( FontUtils.getTypeface("bold") );
    }

    public void applyTheme() {

        theme = ServiceLocator.getThemeHelper();

        theme.applyCardTheme(llRoot, llQuizScore);
        theme.applyLabelTheme(tvQuizSubmitted);
        theme.applyButtonTheme(btnSubmitQuiz);
        theme.applyTextTheme(tvScoreTitle, tvQuizDesc);
        theme.applyViewsTheme( tvScore );
    }

    @Override
    public void onResume() {
        super.onResume();
        // get quiz

        CDQuiz quiz =
                AppDatabase.daoHolder.getQuizDao().queryBuilder()
                        .where(CDQuizDao.Properties.QuizId.eq(quizId),
                                CDQuizDao.Properties.InstanceId.eq(AppConstants.instanceId))
                        .unique();

        // Usercompleted is boxed and may be null, so it is checked before being compared with 1.
        if (quiz != null && quiz.getUsercompleted() != null && quiz.getUsercompleted() == 1) { // already completed
            tvScore.setText(quiz.getUserscore().toString());
            llQuizScore.setVisibility(View.VISIBLE);
            llSubmitQuiz.setVisibility(View.GONE);
        }

        // Runs on every resume and also sets tvQuizDesc, which the else branch then overwrites
        // with quiz_completed.
        if (updateIncompleteStatus()) { // some questions are still unanswered
            btnSubmitQuiz.getBackground()
                    .setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
            // With no listener, taps do nothing while answers are still missing.
            btnSubmitQuiz.setOnClickListener(null);
        } else { // all questions are answered
            theme.applyButtonTheme( btnSubmitQuiz );
            tvQuizDesc.setText( R.string.quiz_completed );

            btnSubmitQuiz.setOnClickListener(
                    this::onSubmitClicked
            );
        }
    }

    private void onSubmitClicked(View v) {

        // Guarded so that a tap after the fragment has left its activity does nothing.
        if (getActivity() != null) {
            mainFragment.showSubmissionDialog();
        }
    }

    /** Makes sure the correct onResume is called **/
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        this.visible = isVisibleToUser;

        // Only when already started; before that, onStart runs the check itself once the page is
        // visible.
        if (isVisibleToUser && started) {
            onResume();
        }
    }

    /** Sets the text status of the incomplete message **/
    private boolean updateIncompleteStatus() {
        // Returns true when at least one question page is unanswered. Any exception is printed and
        // reported as false, the same as "complete".
        boolean incomplete = false;

        try {

            String newLine = getString(R.string.notification_complete_quiz) + " ";

            // Stops one short of the end, so the last page is never checked; pages that are not
            // questions are skipped.
            for (int i = 0; i < mainFragment.pages.size() - 1; i++) { // -1 skips the last page

                if (mainFragment.pages.get(i) instanceof QuizQuestionFragment) {
                    QuizQuestionFragment question = (QuizQuestionFragment) mainFragment.pages.get(i);

                    if (question != null) {
                        String type = question.question.getType();

                        if (type.equals("mcq")) {
                            if (question.question.getUserChoice() == 0) {
                                // Example: unanswered pages at indexes 1 and 4 add "2, 5, ".
                                newLine += (i + 1) + ", "; // +1 because it's zero-based in the array
                                incomplete = true;
                            }
                        }
                        else if (type.equals("openended")) {
                            // Open-ended pages in review-only mode never count, and types other
                            // than "mcq" and "openended" are not checked at all.
                            if (!question.isReviewOnly &&
                                    (question.question.getUserAnswer() == null || question.question.getUserAnswer().isEmpty())) {
                                newLine += (i + 1) + ", ";
                                incomplete = true;
                            }
                        }
                    }
                }
            }

            // Drops the trailing ", " and ends with a period, so "... 2, 5, " becomes "... 2, 5.".
            newLine = newLine.substring(0, newLine.length() - 2) + ".";

            tvQuizDesc.setText(newLine);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return incomplete;
    }
}
