/*
 * Shows one quiz question as a pager page, loading it from the local database by the id in its
 * arguments. A multiple-choice question ("mcq") gets a QuizButton list of choices, and any other
 * type gets a free-text field. Each answer is written back to the database straight away, and the
 * QuizMainFragment in the activity's main frame is then asked to move to the next page. That
 * fragment's isSubmitted, timeUp and showAnswers flags decide whether the answer can still change
 * and whether the correct answer is shown. onCreate must run before onCreateView, because the
 * layout chosen depends on the loaded question's type.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.greendao.CDQuizQuestionDao;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.FontUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionFragment extends Fragment implements QuizButton.SelectionListener {


    @BindView ( R.id.tvQuestionTitle )
    MpTextView tvQuestionTitle;
    @BindView ( R.id.tvPoints )
    MpTextView tvPoints;

    private View rootView;
    /**
     * Read by SubmitAndCheckFragment: when true, an empty open-ended answer is not counted as
     * missing.
     */
    public boolean isReviewOnly;
    public ThemeHelper theme;


    private int questionId;
    /**
     * Package-visible so SubmitAndCheckFragment can read the user's choice or answer. After
     * onCreate it is non-null, since a blank CDQuizQuestion replaces a missing row.
     */
    CDQuizQuestion question;
    /**
     * Found in onCreate in the activity's main frame; the cast throws a ClassCastException if
     * another kind of fragment sits there.
     */
    private QuizMainFragment mainFragment;

    /**
     * Stores the question id under "id"; onCreate reads it back, falling back to 0 when it is
     * absent.
     */
    public static QuizQuestionFragment newInstance(int question_id) {
        QuizQuestionFragment questionFragment = new QuizQuestionFragment();
        Bundle args = new Bundle();
        args.putInt("id", question_id);
        questionFragment.setArguments(args);
        return questionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AppUtils.logTransaction(getClass().getSimpleName(), AppConstants.TRANSACTION);
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            questionId = getArguments().getInt("id", 0);
        }
        // greenDAO's unique() returns null when no row matches and throws if more than one does.
        question =
                AppDatabase.daoHolder.getQuizQuestionDao().queryBuilder()
                        .where(CDQuizQuestionDao.Properties.QuestionId.eq(questionId))
                        .unique();
        if (question == null) {
            question = new CDQuizQuestion();
        }

        if (getActivity() != null) {
            mainFragment = (QuizMainFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.activity_mainframe);
        }
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        theme = ServiceLocator.getThemeHelper();

        // Any type other than "mcq" gets the text-entry layout.
        if (question != null) {
            if (question.getType().equals("mcq")) {
                rootView = inflater.inflate(R.layout.segment_quiz_question_multiple, container, false);
                ButterKnife.bind(this, rootView);

                theme.applyCardTheme( rootView.findViewById(R.id.llQuestionDetail) );
                theme.applyRootTheme(rootView.findViewById(R.id.rootMcq) );
            }
            else {
                rootView = inflater.inflate(R.layout.segment_quiz_question_text, container, false);
                ButterKnife.bind(this, rootView);

                theme.applyCardTheme( rootView.findViewById(R.id.llQuestionDetail) );
                theme.applyRootTheme( rootView.findViewById(R.id.rootText) );
            }

            theme.applyTextTheme(tvQuestionTitle);
            theme.applyLabelTheme(tvPoints);
        }

        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            // Read again on every resume so that a choice or answer saved since onCreate is shown;
            // if the row is gone, question becomes null and the views keep their old content.
            question =
                    AppDatabase.daoHolder.getQuizQuestionDao().queryBuilder()
                            .where(CDQuizQuestionDao.Properties.QuestionId.eq(questionId))
                            .unique();

            if (question != null) {

                // A question with monospaced == 1 gets a fixed-width title font; any other value
                // gets the bold app font.
                tvQuestionTitle.setTypeface( question.getMonospaced() == 1 ? Typeface.MONOSPACE : FontUtils.getTypeface("bold") );

                if (question.getType().equals("mcq")) {

                    tvQuestionTitle.setText(question.getQuestionText());
                    // Example: 2 points shows "2 Points", while 1 point, and also 0, shows "1
                    // Point" or "0 Point".
                    String pointSuffix = question.getPoints() > 1 ? AppUtils.localize(" Points") : AppUtils.localize(" Point");
                    tvPoints.setText(question.getPoints() + pointSuffix);

                    LinearLayout llAnswers = rootView.findViewById(R.id.llAnswers);
                    // Cleared first because onResume runs each time the page comes back, and would
                    // otherwise stack a new choice list every time.
                    llAnswers.removeAllViews();
                    llAnswers.addView(createAnswerView());
                }
                else {
                    setupAnswerInput(rootView);
                }
            }
        } catch (Exception e) {
            // Any failure while filling the page is only printed, leaving the page as it was.
            e.printStackTrace();
        }
    }

    /**
     * Builds the choice list in one of four modes. Before submission it is selectable and
     * preselects the saved choice, if any. After submission no listener is passed, so taps are not
     * reported back. In that state, with no choice made, it marks the correct answer. With a
     * choice made, it shows the user's pick alone, or next to the correct answer when showAnswers
     * is set. getAnswer is 1-based and is passed minus one.
     */
    private View createAnswerView() {
        View view = null;

        List<Integer> selected_ids = new ArrayList<>();
        ArrayList<String> items = new ArrayList<>();

        // Up to six choice slots are read and empty ones are dropped; if slots 1, 2 and 4 are
        // filled, three buttons are shown.
        for (int i = 0; i < 6; i++) {
            String choice_text = question.getChoice(i);
            if (!choice_text.equals("") && choice_text.length() > 0)
                items.add(choice_text);
        }

        if (!mainFragment.isSubmitted) { // Quiz not completed

            // A userChoice of 0 means the question has not been answered.
            if (question.getUserChoice() == 0) { // Choice not yet taken
                view = new QuizButton(getActivity(), items, null, this);
            }

            else { // Already have a choice taken
                selected_ids.add(question.getUserChoice()); // Get already chosen selection
                view = new QuizButton(getActivity(), items, selected_ids, this);
            }
        }

        else { // Quiz submitted / completed

            if (question.getUserChoice() == 0) { // Choice not yet taken
                view = new QuizButton(getActivity(), items, question.getAnswer() - 1, null);
            }

            else { // Show your selection and correct anwser

                selected_ids.add(question.getUserChoice()); // Get already chosen selection

                if (!mainFragment.showAnswers) { // Hide answers now
                    view = new QuizButton(getActivity(), items, selected_ids, null);
                }
                else { // Show correct answers
                    view = new QuizButton(getActivity(), items, question.getAnswer() - 1, selected_ids);
                }
            }
        }

        return view;
    }

    /**
     * Fills the open-ended layout: title, points, an answer box drawn in theme colors, and the
     * saved answer. Each edit is trimmed and saved to the database at once, and Done on the
     * keyboard moves to the next question.
     */
    private void setupAnswerInput(View root) {

        tvQuestionTitle.setText(question.getQuestionText());
        String pointSuffix = question.getPoints() > 1 ? AppUtils.localize(" Points") : AppUtils.localize(" Point");
        tvPoints.setText(question.getPoints() + pointSuffix);

        CEditText editText = root.findViewById(R.id.tvAnswer);
        RelativeLayout rlAnswer = root.findViewById(R.id.rlAnswer);
        // The box background must be a GradientDrawable, that is, a shape drawable, or this cast
        // throws.
        GradientDrawable drawable = (GradientDrawable) rlAnswer.getBackground();
        drawable.setStroke(AppUtils.dpToPx(1.0F), theme.getStrokeColor() );
        drawable.setColor( theme.getBackgroundColor() );

        // Set before the watcher is added, so restoring the saved answer does not trigger a
        // database write.
        editText.setText( question.getUserAnswer() );
        editText.setTextColor( theme.getTextColor() );
        editText.setHintTextColor( theme.getHintColor() );
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.setRawInputType(1);

        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input is stored as an empty string, and "  yes " is saved as
                // "yes".
                if (s.toString().trim().length() > 0) {
                    question.setUserAnswer(s.toString().trim());
                }
                else
                {
                    question.setUserAnswer("");
                }
                AppDatabase.daoHolder.update(question);
            }
        });
        editText.setOnEditorActionListener(
                (textView, action_id, keyEvent) -> onEditorAction(textView, action_id, keyEvent));

        // Once the quiz is submitted or time is up, the field is locked against every kind of
        // editing. The correct answer appears only when showAnswers is set and an answer exists,
        // even an empty one.
        if (mainFragment.isSubmitted || mainFragment.timeUp) {
            if (mainFragment.showAnswers && question.getUserAnswer() != null) {
                MpTextView mpTextView = root.findViewById(R.id.correct_answer_text);
                mpTextView.setText(AppUtils.localize("Correct Answer is ") + question.getWordAnswer());
                theme.applyTextTheme(mpTextView);
            }
            editText.setEnabled(false);
            editText.setFocusable(false);
            editText.setClickable(false);
            editText.setInputType(InputType.TYPE_NULL);
        }
    }

    /**
     * Returning true consumes the Done action so that the keyboard's default handling does not
     * also run.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            mainFragment.goToNextQuestion();
            return true;
        }
        return false;
    }

    /**
     * Clears only the in-memory answer; update is not called, so the answer stored in the database
     * keeps its value.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (question != null) {
            question.setUserAnswer("");
        }
    }

    /**
     * The first reported position plus one is stored, which keeps 0 free to mean "no answer" as
     * createAnswerView expects; the page then advances.
     */
    @Override
    public void onSelectionChanged(List<Integer> selected_ids) {
        question.setUserChoice(selected_ids.get(0) + 1);
        AppDatabase.daoHolder.update(question);
        mainFragment.goToNextQuestion();
    }
}
