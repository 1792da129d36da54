/*
 * Runs a quiz screen: a ViewPager holding one page per question plus a final submit page, with
 * tabs to match, an optional countdown and the submission flow. onCreateView loads the quiz and
 * its questions through the presenter before theming, dialog setup, the timer and the pager,
 * because those steps read quiz, questions or theme. submitAnswers gathers answers from the
 * question fragments and sends them through the presenter. onSubmitSuccess switches every question
 * page to review-only, cancels the countdown and redraws the tabs. isAnswerCorrect returns false
 * until isSubmitted is set, so tick icons appear only after a submission or for an already
 * completed quiz.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.DateUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.textview.MpTextView;
import com.wellatia.main.view.feedback.SubmissionDialog;
import com.wellatia.main.view.feedback.SubmissionDialogListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONArray;
import org.json.JSONObject;

public class QuizMainFragment extends Fragment implements QuizQuestionContract.QuizQuestionView, SubmissionDialogListener {
    /**
     * isSubmitted is set by onSubmitSuccess or by the completed-quiz branch of setupTimer;
     * setupTimer clears the flags again when it starts.
     */
    boolean isSubmitted = false, showAnswers = true, timeUp = false;
    private CountDownTimer countDownTimer;
    @BindView(R.id.ivClock)
    ImageView ivClock;

    @BindView(R.id.llQuizRoot)
    LinearLayout llQuizRoot;
    @BindView(R.id.llQuizTime)
    LinearLayout llQuizTime;
    /**
     * The question pages come in question order, and the last entry is always the
     * SubmitAndCheckFragment, which several loops skip by stopping one short.
     */
    ArrayList<Fragment> pages = new ArrayList<>();
    private QuizQuestionContract.QuizQuestionPresenter presenter;
    private CDQuiz quiz;
    /**
     * timeRemaining is in seconds; setupTimer multiplies it by 1000 for CountDownTimer.
     */
    private int quizId, quizStatusId, timeRemaining;
    private List<CDQuizQuestion> questions;
    private SubmissionDialog submissionDialog;
    private ThemeHelper theme;
    @BindView(R.id.tlQuizQuestion)
    TabLayout tlQuizQuestion;

    @BindView(R.id.tvMinutes)
    MpTextView tvMinutes;
    @BindView(R.id.tvSeconds)
    MpTextView tvSeconds;
    @BindView(R.id.tvTimeAllowed)
    MpTextView tvTimeAllowed;
    @BindView(R.id.vpQuizQuestion)
    CustomViewPager vpQuizQuestion;

    /**
     * readArguments reads these keys back, defaulting each to 0 if it is absent.
     */
    public static QuizMainFragment newInstance(int quizStatusId, int quizId, int userTimeRemaining) {
        QuizMainFragment result = new QuizMainFragment();
        Bundle args = new Bundle();
        args.putInt("quizStatusId", quizStatusId);
        args.putInt("quizId", quizId);
        args.putInt("userTimeRemaining", userTimeRemaining);
        result.setArguments(args);
        return result;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_quiz_question, container, false);
        ButterKnife.bind(this, root);

        presenter = new QuizQuestionPresenterImpl(this);

        readArguments();
        // quiz and questions must be loaded here, because setupSubmissionDialog, setupTimer and
        // setupPager all read them.
        quiz = presenter.getQuiz(quizId);
        questions = presenter.getQuestions(quizId);

        applyTheme();
        setupSubmissionDialog();
        // onCreateView runs on the main thread, so runOnUiThread executes setupTimer at once,
        // before setupPager fills pages.
        startTimer();
        setupPager();

        return root;
    }

    private void readArguments() {
        Bundle args = getArguments();
        // With no arguments, every value stays 0 and setupTimer takes its zero-time branch.
        if (args != null) {
            quizId = args.getInt("quizId", 0);
            quizStatusId = args.getInt("quizStatusId", 0);
            timeRemaining = args.getInt("userTimeRemaining", 0);
        }
    }

    private void applyTheme() {
        theme = ServiceLocator.getThemeHelper();

        theme.applyBackgroundColor(new View[]{llQuizTime});
        theme.applyTextColors(tvTimeAllowed, tvMinutes, tvSeconds, ivClock);
        theme.applyRootStyle(llQuizRoot);

        tlQuizQuestion.setTabTextColors(theme.tabTextColor(), theme.accentColor());
        tlQuizQuestion.setSelectedTabIndicatorColor(theme.accentColor());
        // A null ripple colour removes the touch ripple from the tabs.
        tlQuizQuestion.setTabRippleColor(null);
    }

    private void startTimer() {
        if (getActivity() != null)
            getActivity().runOnUiThread(() -> setupTimer());
    }

    private void setupTimer() {
        long timeLeft = timeRemaining;
        timeUp = false;
        isSubmitted = false;
        // Calling equals on the literal keeps a null showanswer from throwing.
        showAnswers = "Yes".equals(quiz.getShowanswer());
        tvTimeAllowed.setText(DateUtils.formatTime(timeRemaining));

        // Any non-zero value takes the completed path, which starts no timer and sets isSubmitted.
        if (quiz.getUsercompleted() == 0) {
            if (timeLeft > 0) {
                // The duration converts seconds to milliseconds, with one tick per second.
                countDownTimer = new CountDownTimer(timeLeft * 1000, 1000) {
                    // This is where the timer text updates
                    public void onTick(long millisUntilFinished) {
                        String minutes = "";
                        String seconds = "";

                        // Example: 125000 ms gives tempSec 125 and tempMin 2, shown as "02:05".
                        long tempSec = (millisUntilFinished / 1000);
                        long tempMin = tempSec / 60;
                        if (tempMin < 10) {
                            minutes = "0" + tempMin;
                        } else {
                            minutes = "" + tempMin;
                        }
                        long tempFinalSec = tempSec % 60;

                        if (tempFinalSec < 10) {
                            seconds = "0" + tempFinalSec;
                        } else {
                            seconds = "" + tempFinalSec;
                        }

                        // Less than 6 seconds remaining
                        if (tempMin == 0 && tempFinalSec < 6) {
                            tvTimeAllowed.setText(minutes + ":" + seconds);
                            // Only the final five seconds, 00:05 down to 00:00, switch the text to
                            // red.
                            tvTimeAllowed.setTextColor(Color.parseColor("#ff0000"));
                        } else {
                            tvTimeAllowed.setText(minutes + ":" + seconds);
                        }
                    }

                    // This is where the timer text gets set to 00:00 when it's up
                    public void onFinish() {
                        // When time runs out, the answers are sent and the pages switch to review.
                        tvTimeAllowed.setText("00:00");
                        tvTimeAllowed.setTextColor(Color.WHITE);
                        submitAnswers();
                        onSubmitSuccess();
                    }
                };

                countDownTimer.start();
            } else {
                // At zero seconds the countdown bar is hidden, and answers are sent automatically
                // only when the quiz has a time allowance.
                if (timeLeft == 0) {
                    tvTimeAllowed.setText("- : -");
                    llQuizTime.setVisibility(View.GONE);
                    if (quiz.getTimeallowed() > 0 && timeRemaining == 0) {
                        submitAnswers();
                        onSubmitSuccess();
                    }
                } else {
                    // Negative time shows 00:00 and switches to review without sending answers.
                    tvTimeAllowed.setText("00:00");
                    onSubmitSuccess();
                }
            }
        } else {
            // A completed quiz shows either the placeholder or 00:00, and marking it submitted
            // lets the tabs show ticks.
            if (timeLeft == 0) {
                tvTimeAllowed.setText("- : -");
                llQuizTime.setVisibility(View.GONE);
            } else {
                tvTimeAllowed.setText("00:00");
            }
            isSubmitted = true;
        }
    }

    void goToNextQuestion() {
        vpQuizQuestion.setCurrentItem(vpQuizQuestion.getCurrentItem() + 1);
    }

    public void setupSubmissionDialog() {
        submissionDialog = new SubmissionDialog(getContext(), this);

        // A time allowance of 0 hides the countdown bar entirely.
        if (quiz.getTimeallowed() == 0) {
            llQuizTime.setVisibility(View.GONE);
        } else {
            tvTimeAllowed.setTypeface(FontUtils.getTypeface("regular"));
        }
    }

    private void setupPager() {
        pages.clear();

        for (int i = 0; i < questions.size(); i++) {
            CDQuizQuestion question = questions.get(i);
            QuizQuestionFragment fragment = QuizQuestionFragment.newInstance(question.getQuestionid());
            pages.add(fragment);
        }

        // Add "Submit and Check" at the end of the pager
        pages.add(SubmitAndCheckFragment.newInstance(quizId));

        if (getActivity() != null) {
            QuizPagerAdapter adapter = new QuizPagerAdapter(getActivity().getSupportFragmentManager(), pages);
            vpQuizQuestion.setAdapter(adapter);
            // Setting the limit to the page count keeps every page created, which lets
            // submitAnswers and onSubmitSuccess reach each fragment.
            vpQuizQuestion.setOffscreenPageLimit(pages.size());
        }

        tlQuizQuestion.setupWithViewPager(vpQuizQuestion);

        // The count includes the submit tab, so nine questions (ten tabs) make the strip
        // scrollable.
        if (tlQuizQuestion.getTabCount() > 7)
            tlQuizQuestion.setTabMode(TabLayout.MODE_SCROLLABLE);

        // The tabs exist only after setupWithViewPager, so labels can be set only from here on.
        updateTabs();

        tlQuizQuestion.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getIcon() != null)
                    tab.getIcon().setColorFilter(theme.accentColor(), PorterDuff.Mode.SRC_IN);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getIcon() != null)
                    tab.getIcon().setColorFilter(theme.tabTextColor(), PorterDuff.Mode.SRC_IN);

                // Leaving any tab hides the soft keyboard.
                AppUtils.hideKeyboard(getContext(), getActivity());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    private void updateTabs() {
        // Update tab titles and icons
        for (int i = 0; i < tlQuizQuestion.getTabCount(); i++) {
            // The last tab is always the submit page and gets the submit icon instead of a label.
            if (i == tlQuizQuestion.getTabCount() - 1) {
                tlQuizQuestion.getTabAt(i).setIcon(R.drawable.ic_submit);
                tlQuizQuestion.getTabAt(i).getIcon().setColorFilter(theme.tabTextColor(), PorterDuff.Mode.SRC_IN);
            } else {
                // The label is cleared first so that a tick tab shows only its icon; otherwise,
                // for example, index 2 reads "Q3".
                tlQuizQuestion.getTabAt(i).setText("");

                if (isAnswerCorrect(i)) {
                    tlQuizQuestion.getTabAt(i).setIcon(R.drawable.ic_tick_24dp);
                    tlQuizQuestion.getTabAt(i).getIcon().setColorFilter(theme.tabTextColor(), PorterDuff.Mode.SRC_IN);
                } else
                    tlQuizQuestion.getTabAt(i).setText("Q" + (i + 1));
            }
        }

        applyTabTypeface();
    }

    private void applyTabTypeface() {
        // Child 0 of the TabLayout holds the tab views, and each TextView inside them is set to
        // the bold typeface.
        ViewGroup vg = (ViewGroup) tlQuizQuestion.getChildAt(0);
        int tabsCount = vg.getChildCount();
        for (int j = 0; j < tabsCount; j++) {
            ViewGroup vgTab = (ViewGroup) vg.getChildAt(j);
            int tabChildsCount = vgTab.getChildCount();
            for (int i = 0; i < tabChildsCount; i++) {
                View tabViewChild = vgTab.getChildAt(i);
                if (tabViewChild instanceof TextView) {
                    ((TextView) tabViewChild).setTypeface(FontUtils.getTypeface("bold"));
                }
            }
        }
    }

    @Override
    public void showMessage(int messageId) {
        AppUtils.showToast(messageId);
    }

    @Override
    public void onSubmitSuccess() {
        // Setting both flags makes isAnswerCorrect evaluate answers from now on.
        timeUp = true;
        isSubmitted = true;

        // Questions are reloaded so that the tab ticks use the saved user answers.
        questions = presenter.getQuestions(quizId);

        for (int i = 0; i < pages.size(); i++) {
            // The bound excludes the last page, the submit page, from review mode.
            if (i < pages.size() - 1 && pages.get(i) instanceof QuizQuestionFragment)
                ((QuizQuestionFragment) pages.get(i)).isReviewOnly = true;

            // onResume is called directly so each page re-reads its state with the review flag
            // set.
            pages.get(i).onResume();
        }

        if (countDownTimer != null)
            countDownTimer.cancel();

        updateTabs();
    }

    private boolean isAnswerCorrect(int index) {

        try {
            // Returns false when answers are hidden, when nothing is submitted yet, or when the
            // type is neither mcq nor openended.
            if (quiz.getShowanswer() == null)
                return false;

            if (!quiz.getShowanswer().equals("Yes") || !isSubmitted)
                return false;

            CDQuizQuestion question = questions.get(index);

            // A user choice of 0 means unanswered; otherwise the boxed values are compared, so a
            // choice of 2 matches a correct answer of 2.
            if (question.getType().equals("mcq"))
                if (question.getUserChoice() == 0)
                    return false;
                else
                    return question.getUserChoice().equals(question.getCorrectAnswer());
            else if (question.getType().equals("openended")) {
                // The text check ignores case, so "Paris" matches "paris".
                if (question.getUserTextAnswer().isEmpty())
                    return false;
                else
                    return question.getUserTextAnswer().equalsIgnoreCase(question.getCorrectTextAnswer());
            }

        } catch (Exception ex) {
            // Any exception, such as a missing question at this index, is printed and yields
            // false.
            ex.printStackTrace();
        }

        return false;
    }

    void showSubmissionDialog() {
        if (submissionDialog != null)
            submissionDialog.show();
    }

    @Override
    public void onSubmitRequested() {
        // This only sends the answers; the switch to review happens in onSubmitSuccess.
        submitAnswers();
    }

    protected void submitAnswers() {
        try {
            JSONArray jsonarray = new JSONArray();

            // Stopping one short skips the trailing submit page.
            for (int i = 0; i < pages.size() - 1; i++) {
                if (pages.get(i) instanceof QuizQuestionFragment) {

                    QuizQuestionFragment questionFragment = (QuizQuestionFragment) pages.get(i);
                    JSONObject answers = new JSONObject();


                    if (questionFragment.question.getType().equals("mcq")) {
                        // A choice of 0 is sent as an empty answer, as is a null text answer
                        // below.
                        if (questionFragment.question.getUserChoice() == 0) {
                            answers.put("questionid", questionFragment.question.getId());
                            answers.put("answer", "");
                        } else {
                            answers.put("questionid", questionFragment.question.getId());
                            answers.put("answer", questionFragment.question.getUserChoice().toString());
                        }
                    } else {
                        if (questionFragment.question.getUserTextAnswer() == null) {
                            answers.put("questionid", questionFragment.question.getId());
                            answers.put("answer", "");
                        } else {
                            answers.put("questionid", questionFragment.question.getId());
                            answers.put("answer", questionFragment.question.getUserTextAnswer());
                        }
                    }
                    jsonarray.put(answers);

                    // Each page is locked as soon as its answer has been read.
                    questionFragment.isReviewOnly = true;
                }
            }

            // The quiz is looked up again by quizId and AppConstants.instanceId; if no row is
            // found, quiz is null and nothing is submitted.
            quiz = AppDatabase.daoSession.getCDQuizDao().queryBuilder()
                    .where(CDQuizDao.Properties.Quizid.eq(quizId),
                            new WhereCondition[]{CDQuizDao.Properties.Instanceid.eq(AppConstants.instanceId)})
                    .unique();

            // Submission needs at least one page besides the submit page.
            if (pages.size() > 1 && quiz != null) {
                // The value stored under "quizStartTime" plus quizId is divided by 1000 and
                // rounded, so 90500 becomes 91.
                presenter.submitQuiz(quiz, jsonarray, quizStatusId, Math.round(PrefsUtils.getFloat("quizStartTime" + quizId) / 1000.0F));
                questions = presenter.getQuestions(quiz.getQuizid());
                tvTimeAllowed.setText("00:00");
            }

        } catch (Exception e) {
            // Failures are only printed; the user is shown no message.
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled so that ticks stop writing to views after they are released.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onQuestionChanged(int currentQuestion) {
    }

    /**
     * The dialog's cancel, dismiss and shown events leave the quiz and timer unchanged.
     */
    @Override
    public void onSubmissionCancelled() {
    }

    @Override
    public void onSubmissionDismissed() {
    }

    @Override
    public void onSubmissionShown() {
    }
}
