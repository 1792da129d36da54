/*
 * Builds one survey's screen at runtime from three repository reads, each run on the io scheduler
 * and delivered on the main thread: the survey's text, its sections of items, and whether a status
 * row marks it answered. showSections creates one answer view per item and keeps the views and
 * items in two lists with matching indexes, which answerOf, confirmSubmission and submit walk
 * together. The three reads can arrive in any order, so both showSections and showCompleted look
 * at the completed text's visibility, and either of them can disable the inputs and hide Submit.
 * Submitting checks required items, asks through SubmissionDialog, posts the non-empty answers as
 * a JSON array, and on a successful response stores a status row and closes.
 */
package com.wellatia.main.view.feedback;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;

import com.icrav2020.wellatia.R;
import com.wellatia.main.base.BaseActivity2;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDSurvey;
import com.wellatia.main.greendao.CDSurveyItem;
import com.wellatia.main.greendao.CDSurveyStatus;
import com.wellatia.main.shared.exhibitor.SurveyRepository;
import com.wellatia.main.shared.model.SurveySectionModel;
import com.wellatia.main.shared.util.AppUtils;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The questions of one survey, section by section. Submitting, once every required question is
 * answered, asks for a confirmation, sends the answers and then records the survey as answered;
 * an answered survey is shown read-only.
 */
public class FeedbackQuestionActivity extends BaseActivity2 {

    /**
     * Read from the "surveyid" extra, 0 when it is absent. All three reads, the submission and the
     * status row use it.
     */
    private int surveyId;
    private ThemeHelper theme;

    private MpTextView tvDescription;
    private MpTextView tvCompleted;
    private LinearLayout llQuestions;
    private Button btnSubmit;
    /**
     * The views in answers and the items in items line up by index: answers.get(i) answers
     * items.get(i). showSections clears and refills both lists together, so the indexes stay
     * matched.
     */
    private final List<View> answers = new ArrayList<>();
    private final List<CDSurveyItem> items = new ArrayList<>();

    /**
     * The Disposables returned by subscribe are not kept, which is what the CheckResult
     * suppression covers.
     */
    @SuppressLint("CheckResult")
    @Override
    protected void init(Bundle savedInstanceState) {
        setContentView(R.layout.activity_feedback_question);
        tvDescription = findViewById(R.id.tvSurveyDescription);
        tvCompleted = findViewById(R.id.tvSurveyCompleted);
        llQuestions = findViewById(R.id.llSurveyQuestions);
        btnSubmit = findViewById(R.id.btnSurveySubmit);

        surveyId = getIntent().getIntExtra("surveyid", 0);
        String surveyName = getIntent().getStringExtra("surveyname");
        // The title from the extra wins. showSurvey replaces it with the survey's own title only
        // when the extra is missing.
        setTitle(AppUtils.localize(AppUtils.emptyIfNull(surveyName)));

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.llSurveyRoot));
        theme.applyTextColor(tvDescription, tvCompleted);
        btnSubmit.setText(AppUtils.localize(getString(R.string.submission_submit)));
        // SRC_ATOP tints the button's own background drawable with the theme colour and keeps the
        // drawable's shape.
        btnSubmit.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        btnSubmit.setTextColor(theme.getButtonTextColor());
        btnSubmit.setOnClickListener(v -> confirmSubmission());

        SurveyRepository repository = SurveyRepository.getInstance();
        // The three subscriptions run independently, so their callbacks may come in any order.
        repository.getSurvey(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSurvey, Throwable::printStackTrace);
        repository.getSurveySections(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showSections, Throwable::printStackTrace);
        repository.hasSurveyStatus(surveyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showCompleted, Throwable::printStackTrace);
    }

    private void showSurvey(CDSurvey survey) {
        // With no survey the description stays blank and the title from the extra is kept.
        if (survey == null) return;
        tvDescription.setText(AppUtils.formatDescription(AppUtils.emptyIfNull(survey.getDescription())));
        if (getIntent().getStringExtra("surveyname") == null) {
            setTitle(AppUtils.localize(AppUtils.emptyIfNull(survey.getTitle())));
        }
    }

    /**
     * Each question shows its text (its number when it has none; a required one is marked *) and is
     * answered by stars for a rating, by one of its choices, or else by text. A section heading is
     * shown only when there is more than one section.
     */
    private void showSections(List<SurveySectionModel> sections) {
        // Clearing first means a second emission rebuilds the list instead of appending to it, and
        // the two lists start in step again.
        llQuestions.removeAllViews();
        answers.clear();
        items.clear();
        // The numbering runs across sections and does not restart. Two sections of 3 and 2 unnamed
        // questions get the placeholders 1 to 5.
        int number = 0;
        for (int s = 0; s < sections.size(); s++) {
            if (sections.size() > 1) {
                MpTextView tvSection = new MpTextView(this);
                // Section headings are 1-based: the first section gets 1.
                tvSection.setText(getString(R.string.survey_section, s + 1));
                tvSection.setTypeface(true);
                tvSection.setPadding(0, AppUtils.dpToPx(16), 0, 0);
                theme.applyTextColor(tvSection);
                llQuestions.addView(tvSection);
            }
            for (CDSurveyItem item : sections.get(s).getItems()) {
                number++;
                MpTextView tvQuestion = new MpTextView(this);
                String question = AppUtils.emptyIfNull(item.getQuestion());
                // Boolean.TRUE.equals treats a null required flag as not required.
                tvQuestion.setText((question.isEmpty() ? getString(R.string.survey_question, number) : AppUtils.localize(question))
                        + (Boolean.TRUE.equals(item.getRequired()) ? " *" : ""));
                tvQuestion.setPadding(0, AppUtils.dpToPx(12), 0, 0);
                theme.applyTextColor(tvQuestion);
                llQuestions.addView(tvQuestion);

                List<String> choices = choicesOf(item);
                View answer;
                // A "rating" item always gets stars, even when it has choices. Its star count is
                // the number of choices, so "Poor,OK,Good" gives 3 stars; an item with no choices
                // gets 5.
                if ("rating".equals(item.getType())) {
                    RatingBar rbAnswer = new RatingBar(this);
                    rbAnswer.setNumStars(choices.isEmpty() ? 5 : choices.size());
                    // Whole-star steps make the rounded rating in answerOf an exact choice index.
                    rbAnswer.setStepSize(1);
                    // A RatingBar shows exactly numStars only when its width is wrap_content.
                    rbAnswer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));
                    answer = rbAnswer;
                } else if (!choices.isEmpty()) {
                    RadioGroup rgAnswer = new RadioGroup(this);
                    for (String choice : choices) {
                        RadioButton rbChoice = new RadioButton(this);
                        rbChoice.setText(AppUtils.localize(choice));
                        // The tag keeps the raw choice while the label shows the localized one;
                        // answerOf sends the tag, so the server gets the unlocalized text.
                        rbChoice.setTag(choice);
                        rbChoice.setTextColor(theme.getTextColor());
                        rgAnswer.addView(rbChoice);
                    }
                    answer = rgAnswer;
                } else {
                    EditText etAnswer = new EditText(this);
                    etAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                    etAnswer.setTextColor(theme.getTextColor());
                    answer = etAnswer;
                }
                // The tag is the item id. The test finds the rating bar by that id, as a long.
                answer.setTag(item.getId());
                // If the survey is already known to be answered when this runs, the new inputs
                // start disabled.
                answer.setEnabled(tvCompleted.getVisibility() != View.VISIBLE);
                llQuestions.addView(answer);
                answers.add(answer);
                items.add(item);
            }
        }
        // Submit stays hidden when there are no questions or when the survey is already marked
        // answered.
        btnSubmit.setVisibility(answers.isEmpty() || tvCompleted.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void showCompleted(Boolean completed) {
        // A null value counts as not answered. False changes nothing: inputs disabled earlier are
        // not re-enabled here.
        if (completed != null && completed) {
            tvCompleted.setText(AppUtils.localize(getString(R.string.survey_completed)));
            tvCompleted.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            for (View answer : answers) {
                answer.setEnabled(false);
            }
        }
    }

    /**
     * Splits on commas, trims each part and drops blank parts. " Yes, ,No " gives [Yes, No]; a
     * string with no non-blank part gives an empty list.
     */
    private static List<String> choicesOf(CDSurveyItem item) {
        List<String> choices = new ArrayList<>();
        for (String choice : AppUtils.emptyIfNull(item.getChoices()).split(",")) {
            if (!choice.trim().isEmpty()) {
                choices.add(choice.trim());
            }
        }
        return choices;
    }

    /**
     * The answer given to question i, "" when none: the choice at the stars given (their number
     * when there are no choices), the choice picked, or the text typed.
     */
    private String answerOf(int i) {
        View answer = answers.get(i);
        if (answer instanceof RatingBar) {
            // With step size 1 the rating is already whole; rounding makes the float an exact int.
            int stars = Math.round(((RatingBar) answer).getRating());
            List<String> choices = choicesOf(items.get(i));
            // Worked cases with choices "Poor,OK,Good": 2 stars give "OK". With no choices, 4
            // stars give "4". Zero stars give "", which counts as unanswered.
            return stars == 0 ? "" : stars <= choices.size() ? choices.get(stars - 1) : String.valueOf(stars);
        }
        if (answer instanceof RadioGroup) {
            // With nothing checked the group reports -1, which findViewById does not match, so
            // picked is null and the result is "".
            RadioButton picked = answer.findViewById(((RadioGroup) answer).getCheckedRadioButtonId());
            return picked == null ? "" : (String) picked.getTag();
        }
        // Every other view is the EditText. Trimming makes a reply of only spaces count as empty.
        return ((EditText) answer).getText().toString().trim();
    }

    private void confirmSubmission() {
        // The first required item without an answer stops the loop with a toast; no dialog opens
        // and nothing is sent.
        for (int i = 0; i < answers.size(); i++) {
            if (Boolean.TRUE.equals(items.get(i).getRequired()) && answerOf(i).isEmpty()) {
                AppUtils.showToast(R.string.survey_answer_required);
                return;
            }
        }
        // Only the dialog's submit callback does anything here; cancelling, showing and dismissing
        // leave the screen as it is.
        new SubmissionDialog(this, new SubmissionDialogListener() {
            @Override
            public void onSubmitRequested() {
                submit();
            }

            @Override
            public void onSubmissionCancelled() {
            }

            @Override
            public void onSubmissionDismissed() {
            }

            @Override
            public void onSubmissionShown() {
            }

            @Override
            public void onQuestionChanged(int currentQuestion) {
            }
        }).show();
    }

    /**
     * Sends the answers given; once the server has them, records the survey as answered by the
     * user, which the survey list and this screen read.
     */
    @SuppressLint("CheckResult")
    private void submit() {
        // Only answered items go in, each as {"itemid":…, "answer":…}; answerOf is evaluated twice
        // per item. The test expects, for example, [{"itemid":1221,"answer":"4"},…].
        JSONArray given = new JSONArray();
        try {
            for (int i = 0; i < answers.size(); i++) {
                if (!answerOf(i).isEmpty()) {
                    given.put(new JSONObject().put("itemid", items.get(i).getId()).put("answer", answerOf(i)));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The API key and instance id come from preferences; the answers travel as one JSON
        // string.
        ServiceLocator.getApiService().submitSurvey(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                        surveyId, given.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // On a refused response the screen stays open and no status row is stored, so
                    // the user can submit again.
                    if (!response.isSuccessful()) {
                        AppUtils.showToast(R.string.error_message_rest);
                        return;
                    }
                    // The status row is written only after a successful response. Its null first
                    // argument leaves the key to the database.
                    AppDatabase.DaoHolder.getSurveyStatusDao().insert(new CDSurveyStatus(null, surveyId, AppConstants.ownerId));
                    AppUtils.showToast(R.string.survey_submitted);
                    finish();
                }, e -> AppUtils.showToast(R.string.error_message_rest));
    }
}
