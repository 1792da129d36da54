package com.wellatia.main.view.feedback;

import android.annotation.SuppressLint;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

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
import com.wellatia.main.shared.util.ThemeHelper;
import com.wellatia.main.shared.view.textview.MpTextView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of one survey, section by section. Submitting asks for a confirmation and then
 * records the survey as answered; an answered survey is shown read-only.
 */
public class FeedbackQuestionActivity extends BaseActivity2 {

    private int surveyId;
    private ThemeHelper theme;

    private MpTextView tvDescription;
    private MpTextView tvCompleted;
    private LinearLayout llQuestions;
    private Button btnSubmit;
    private final List<EditText> answers = new ArrayList<>();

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
        setTitle(AppUtils.localize(AppUtils.emptyIfNull(surveyName)));

        theme = ServiceLocator.getThemeHelper();
        theme.applyBackground(findViewById(R.id.llSurveyRoot));
        theme.applyTextColor(tvDescription, tvCompleted);
        btnSubmit.setText(AppUtils.localize(getString(R.string.submission_submit)));
        btnSubmit.getBackground().setColorFilter(theme.getButtonColor(), PorterDuff.Mode.SRC_ATOP);
        btnSubmit.setTextColor(theme.getButtonTextColor());
        btnSubmit.setOnClickListener(v -> confirmSubmission());

        SurveyRepository repository = SurveyRepository.getInstance();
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
        if (survey == null) return;
        tvDescription.setText(AppUtils.formatDescription(AppUtils.emptyIfNull(survey.getDescription())));
        if (getIntent().getStringExtra("surveyname") == null) {
            setTitle(AppUtils.localize(AppUtils.emptyIfNull(survey.getTitle())));
        }
    }

    /**
     * Questions are numbered through the whole survey; a section heading is shown only when there
     * is more than one section.
     */
    private void showSections(List<SurveySectionModel> sections) {
        llQuestions.removeAllViews();
        answers.clear();
        int number = 0;
        for (int s = 0; s < sections.size(); s++) {
            if (sections.size() > 1) {
                MpTextView tvSection = new MpTextView(this);
                tvSection.setText(getString(R.string.survey_section, s + 1));
                tvSection.setTypeface(true);
                tvSection.setPadding(0, AppUtils.dpToPx(16), 0, 0);
                theme.applyTextColor(tvSection);
                llQuestions.addView(tvSection);
            }
            for (CDSurveyItem item : sections.get(s).getItems()) {
                number++;
                MpTextView tvQuestion = new MpTextView(this);
                tvQuestion.setText(getString(R.string.survey_question, number));
                tvQuestion.setPadding(0, AppUtils.dpToPx(12), 0, 0);
                theme.applyTextColor(tvQuestion);
                llQuestions.addView(tvQuestion);

                EditText etAnswer = new EditText(this);
                etAnswer.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
                etAnswer.setTag(item.getId());
                etAnswer.setTextColor(theme.getTextColor());
                llQuestions.addView(etAnswer);
                answers.add(etAnswer);
            }
        }
        btnSubmit.setVisibility(answers.isEmpty() || tvCompleted.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void showCompleted(Boolean completed) {
        if (completed != null && completed) {
            tvCompleted.setText(AppUtils.localize(getString(R.string.survey_completed)));
            tvCompleted.setVisibility(View.VISIBLE);
            btnSubmit.setVisibility(View.GONE);
            for (EditText answer : answers) {
                answer.setEnabled(false);
            }
        }
    }

    private void confirmSubmission() {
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
     * Records the survey as answered by the user, which the survey list and this screen read.
     */
    private void submit() {
        AppDatabase.DaoHolder.getSurveyStatusDao().insert(new CDSurveyStatus(null, surveyId, AppConstants.ownerId));
        AppUtils.showToast(R.string.survey_submitted);
        finish();
    }
}
