/*
 * Shows a quiz's start screen and starts the quiz through StartQuizPresenter. On creation it reads
 * the quiz id, then binds a locally stored quiz that already has a question count, or fetches the
 * quiz otherwise; pull-to-refresh fetches it again. A quiz whose secured value is "required" has
 * its stored password submitted silently, and the startRequested flag keeps that silent check from
 * opening the quiz or showing a toast. Tapping start submits the typed or stored password. A
 * success opens the quiz fragment on top of this one, while an error reveals the password row,
 * shows a toast or shows a dialog that closes the screen.
 */
package com.wellatia.main.v7_mvp.quiz.startquiz;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.icrav2020.wellatia.R;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ModuleRouter;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.v7_mvp.quiz.question.QuizMainFragment;
import com.wellatia.main.core.ServiceLocator;

import java.util.Objects;

public class StartQuizFragment extends Fragment implements QuizStartContract.View {

    private QuizStartContract.Presenter presenter;
    private int quizId;
    private CDQuiz quiz;
    /**
     * Separates a start the user asked for (set by the start button) from the silent password
     * check in onCreateView, and decides both whether navigateToQuiz opens the quiz and how
     * showError reports.
     */
    private boolean startRequested = false;
    @BindView(R.id.llRoot) ConstraintLayout llRoot;
    @BindView(R.id.llContent) LinearLayout llContent;
    @BindView(R.id.mSwipeRefreshLayout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.llQuizTime) LinearLayout llQuizTime;
    @BindView(R.id.ivClock) ImageView ivClock;
    @BindView(R.id.tvTimeAllowed) MpTextView tvTimeAllowed;
    @BindView(R.id.tvMinutes) MpTextView tvMinutes;
    @BindView(R.id.tvSeconds) MpTextView tvSeconds;
    @BindView(R.id.tvQuizName) MpTextView tvQuizName;
    @BindView(R.id.tvQuizDesc) MpTextView tvQuizDesc;
    @BindView(R.id.tvEnterPassword) MpTextView tvEnterPassword;
    @BindView(R.id.etQuizPassword) CEditText etQuizPassword;
    @BindView(R.id.llQuizPassword) LinearLayout llQuizPassword;
    @BindView(R.id.btnStartQuiz) CButton btnStartQuiz;
    @BindView(R.id.llEmptyState) LinearLayout llEmptyState;
    @BindView(R.id.ivEmptyState) ImageView ivEmptyState;
    @BindView(R.id.tvEmptyStateSubTitle) MpTextView tvEmptyStateSubTitle;

    /**
     * The id travels in the arguments bundle under "quizId" so it survives fragment recreation;
     * readArguments reads it back.
     */
    public static StartQuizFragment newInstance(int quizId) {
        StartQuizFragment fragment = new StartQuizFragment();
        Bundle args = new Bundle();
        args.putInt("quizId", quizId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_start_quiz, container, false);
        // Views must be bound before anything below touches them, including bindQuiz and
        // applyStyles.
        ButterKnife.bind(this, view);
        presenter = new StartQuizPresenter(this);
        // Must run before getQuiz, otherwise quizId is still 0.
        readArguments();
        quiz = presenter.getQuiz(quizId);
        // A stored quiz with a null question count is treated as incomplete and refetched;
        // fetchQuiz later calls bindQuiz once the quiz is saved.
        if(quiz != null && quiz.getQuestionCount()!=null) bindQuiz();
        else presenter.fetchQuiz(quizId);


        applyStyles();

        // For a quiz marked "required" in any letter case, the password saved by an earlier
        // successful start is resubmitted. Because startRequested is still false, a success here
        // does not navigate and an error only reveals the password row.
        if(quiz != null && quiz.getSecured().equalsIgnoreCase("required")) {
            presenter.submitPassword(quizId,
                    PrefsUtils.getString("quizPassword"+quizId));
        }

        // Set Pull To Refresh
        mSwipeRefreshLayout.setOnRefreshListener(() -> {

            reloadQuiz();

        });

        return view;
    }

    private void reloadQuiz() {
        presenter.fetchQuiz(quizId);
    }

    /**
     * Leaves quizId at 0 when the fragment was created without arguments.
     */
    private void readArguments() {
        if (getArguments() != null) {
            quizId = getArguments().getInt("quizId", 0);
        }
    }


    private void applyStyles() {
        ThemeHelper themeHelper = ServiceLocator.getThemeHelper();
        themeHelper.applyContentBackground(llContent);
        themeHelper.applyBackground(llRoot, etQuizPassword);
        themeHelper.applyTextColor(etQuizPassword, tvQuizName, tvEnterPassword);
        themeHelper.applyDescriptionTextColor(tvQuizDesc);
        themeHelper.applySubtitleTextColor(tvEmptyStateSubTitle);
        themeHelper.applyIconTint(ivEmptyState);
        themeHelper.applyButtonBackground(btnStartQuiz);
        themeHelper.applyButtonTextColor(btnStartQuiz);
        themeHelper.applyTimerBackground(llQuizTime);
        themeHelper.applyTimerColors(tvTimeAllowed, tvMinutes, tvSeconds, ivClock);
        etQuizPassword.setHintTextColor(themeHelper.getHintTextColor());
        mSwipeRefreshLayout.setColorSchemeColors(themeHelper.getAccentColor());
    }

    /**
     * Falls back to the stored password when the field is empty, so a returning user can start a
     * quiz unlocked earlier without retyping. Setting startRequested before submitting makes the
     * response either open the quiz or toast its error.
     */
    @OnClick
    public void onStartQuizClicked() {
        if (etQuizPassword.getText() != null) {
            String password = etQuizPassword.getText().toString();

            if(password.isEmpty()) {
                password = PrefsUtils.getString("quizPassword"+quizId);
            }
            startRequested = true;
            presenter.submitPassword(quizId, password);
        }
    }

    @Override
    public void navigateToQuiz(int quizStatusId, int timeRemaining) {
        // The start time is recorded in milliseconds under "quizStartTime" plus the id on every
        // success, including the silent check that does not navigate.
        PrefsUtils.putLong("quizStartTime" + quizId, System.currentTimeMillis());
        if (getActivity() != null && startRequested) {
            // Added rather than replaced, with a back-stack entry, so pressing back returns to
            // this screen.
            QuizMainFragment next = QuizMainFragment.newInstance(quizStatusId, quizId, timeRemaining);

            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.activity_mainframe, next)
                    .addToBackStack("")
                    .commit();
        }
    }

    @Override
    public void showPasswordField() {

        // Only a GONE row is made visible; an INVISIBLE row stays as it is.
        if (this.llQuizPassword.getVisibility() == View.GONE) {
            this.llQuizPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showMissingQuizError() {

        // Skipped when the fragment is not visible. Dismissing the dialog, by OK or otherwise,
        // pops the back stack and leaves the screen.
        if(isVisible()){
            CBaseCustomDialog dialog;
            dialog = new CBaseCustomDialog(getContext(), R.string.error, R.string.no_content_available);
            dialog.show();
            dialog.setPositiveButton( R.string.ok,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            dialog.dismiss();
                        }
                    });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    Objects.requireNonNull(getActivity()).getSupportFragmentManager().popBackStack();
                }
            });

        }


    }

    @Override
    public void bindQuiz() {
        // Re-reads the quiz because the presenter has just saved fresh data to the database rather
        // than passing it in.
        quiz = presenter.getQuiz(quizId);
        // A question count of 0 swaps the content for the empty state. The timer row needs both a
        // positive time and at least one question; for example, time 300 with 0 questions hides
        // it.
        this.llContent.setVisibility(quiz.getQuestionCount() > 0 ? View.VISIBLE : View.GONE);
        this.llEmptyState.setVisibility(quiz.getQuestionCount() > 0 ? View.GONE : View.VISIBLE);
        llQuizTime.setVisibility(quiz.getTimeAllowed() > 0 && quiz.getQuestionCount() > 0 ? View.VISIBLE : View.GONE);
        // Any non-empty secured value shows the password row, not only "required".
        this.llQuizPassword.setVisibility(quiz.getSecured().isEmpty() ? View.GONE : View.VISIBLE);

        AppUtils.setToolbarTitle(getActivity(), ModuleRouter.getModuleTitleByKey("ipad_module_quiz"));
        ModuleRouter.loadModuleIcon("quiz", getContext(), this.ivEmptyState);
        // Usercompleted 1 labels the button for review instead of start.
        this.btnStartQuiz.setText(quiz.getUsercompleted() == 1 ? R.string.quiz_button_review : R.string.quiz_button_start);
        this.tvQuizName.setText(quiz.getName());

        // A time of 0 hides the timer row. Any other value is formatted through DateUtils into
        // tvTimeAllowed.
        if(quiz.getTimeAllowed() == 0){
            llQuizTime.setVisibility(View.GONE);
        }
        else{
            tvTimeAllowed.setTypeface(FontUtils.getTypeface("regular"));
            tvTimeAllowed.setText(DateUtils.formatDuration(quiz.getTimeAllowed()));
        }

        // Ends a pull-to-refresh spinner, since a refresh finishes by binding the quiz.
        if (mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showError(int errorMessage) {

        // A failure the user triggered is toasted. Any error from the silent check in
        // onCreateView, including a network failure, just reveals the password row.
        if (startRequested) {
            AppUtils.showToast(errorMessage);
        } else {
            this.llQuizPassword.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {}

    @Override
    public void hideLoading() {}

    @Override
    public void onViewDestroyed() {}
}
