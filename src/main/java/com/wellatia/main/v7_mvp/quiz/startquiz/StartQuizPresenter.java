/*
 * Fetches quiz details and starts quizzes through the API, saves the results with the JSON
 * importers, and reports outcomes to the view it was constructed with. Both network calls run on
 * the io scheduler and deliver on the Android main thread, so every view callback happens on the
 * UI thread. Local reads are greenDAO queries keyed by quiz id and, for quizzes, the stored
 * instance id. A successful start saves the password under "quizPassword" plus the id, which the
 * fragment reads back to resubmit it silently.
 */
package com.wellatia.main.v7_mvp.quiz.startquiz;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.QuizQuestionJsonImporter;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDQuizQuestionDao;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.core.ServiceLocator;

import retrofit2.Response;

import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.Property;
import org.json.JSONObject;

/**
 * Loads the quiz locally and talks to the API for quiz details and quiz start, reporting back
 * through View.
 */
public class StartQuizPresenter implements QuizStartContract.Presenter {

    private QuizStartContract.View view;
    StartQuizPresenter(QuizStartContract.View view) {
        this.view = view;
    }

    @Override
    public CDQuiz getQuiz(int quizId) {
        // Matches both the quiz id and the current instance id; unique() yields null when no row
        // matches, which the fragment's null check relies on.
        return AppDatabase.DaoHolder.getCDQuizDao().queryBuilder()
                .where(CDQuizDao.Properties.Quizid.eq(quizId), CDQuizDao.Properties.Instanceid.eq(PrefsUtils.getString("instanceid")))
                .unique();
    }

    @Override
    @SuppressLint("CheckResult")
    public void submitPassword(int quizId, String password) {
        // Uses the stored API key, instance id and language id. A failed call is printed and
        // reported to the view with the generic error message.
        ServiceLocator.getApiService()
                .startQuiz(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                        PrefsUtils.getInt("languageid"), quizId, password)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleStartResponse(quizId, password, response),
                        throwable -> { throwable.printStackTrace(); view.showError(R.string.error_message_rest); });
    }

    /**
     * A non-null body() is parsed as the start payload; otherwise errorBody() is read as an error code.
     */
    private void handleStartResponse(int quizId, String password, Response response) throws Exception {
        if (response.body() != null) {
            JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
            // Before the import, each stored question takes the quiz's current resetAnswers flag;
            // the questions and then the quiz are imported afterwards.
            CDQuiz quiz = getQuiz(quizId);
            List<CDQuizQuestion> quizQuestions = getQuestions(quizId);
            for (CDQuizQuestion db: quizQuestions) {
                db.setResetAnswers(quiz.getResetAnswers());
                AppDatabase.DaoHolder.update(db);
            }
            new QuizQuestionJsonImporter().saveQuestions(jsonObject.getJSONArray("quizquestions"));
            new QuizJsonImporter().saveQuiz(jsonObject.getJSONObject("quiz"));
            // Missing fields default to 0, so an absent usertimeremaining reaches the quiz screen
            // as 0.
            int status = jsonObject.optInt("quizstatusid", 0);
            int time = jsonObject.optInt("usertimeremaining", 0);
            // The start is stamped in whole seconds here, while the fragment stamps milliseconds
            // under a different key.
            PrefsUtils.putInt("timestart"+quizId, (int)(System.currentTimeMillis()/1000));
            // Saving the password that worked lets the fragment resubmit it silently or use it
            // when the field is left empty.
            PrefsUtils.putString("quizPassword"+quizId, password);
            view.navigateToQuiz(status, time);
        } else {
            if (response.errorBody() != null) {
                switch (ErrorCodeParser.parse(response.errorBody().string())) {
                    case INVALID_OBJECT:
                    case INVALID_OBJECT_ACCESS:
                        view.showMissingQuizError();
                        break;
                    case INVALID_OBJECT_PASSWORD:
                    case PASSWORD_REQUIRED:
                        view.showPasswordField();
                        // The message depends on what was sent: an empty password yields "enter
                        // password" and a wrong one yields "invalid password". During the silent
                        // check, showError only reveals the row.
                        if (password.isEmpty()) {
                            view.showError(R.string.enter_password);
                        } else {
                            view.showError(R.string.login_error_invalid_pwd);
                        }
                        break;
                    default:
                        view.showError(R.string.error_message_rest);
                }
            }
        }
    }

    /**
     * All stored questions of the quiz, in ascending question number; the instance id is not
     * filtered.
     */
    private List<CDQuizQuestion> getQuestions(int quizId) {
        return AppDatabase.DaoHolder.getCDQuizQuestionDao().queryBuilder()
                .where(
                        CDQuizQuestionDao.Properties.ParentQuizId.eq(quizId), new WhereCondition[0])
                .orderAsc(new Property[]{CDQuizQuestionDao.Properties.QuestionNumber})
                .list();
    }


    @SuppressLint("CheckResult")
    @Override
    public void fetchQuiz(int quizID) {
        // getQuizDetails takes the quiz id before the language id, unlike startQuiz.
        ServiceLocator.getApiService()
                .getQuizDetails(PrefsUtils.getString("apikey"), PrefsUtils.getString("instanceid"),
                        quizID, PrefsUtils.getInt("languageid"))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(response -> handleFetchResponse(quizID, response),
                        throwable -> { throwable.printStackTrace(); view.showError(R.string.error_message_rest); });
    }

    private void handleFetchResponse(int quizID, Response response) throws Exception {
        if (response.body() != null) {
            JSONObject jsonObject = new JSONObject(((ResponseBody) response.body()).string());
            // The quiz is saved first and then re-read, so the resetAnswers check sees the freshly
            // fetched value.
            new QuizJsonImporter().saveQuiz(jsonObject.getJSONObject("quiz"));
            CDQuiz db = getQuiz(quizID);
            // When the quiz resets answers, each stored question's answer id becomes 0 and its
            // answer text becomes empty before the view rebinds.
            if (db.getResetAnswers()) {
                List<CDQuizQuestion> questions = getQuestions(quizID);
                if (questions != null) {
                    for (CDQuizQuestion question: questions) {
                        question.setAnswerId(0);
                        question.setAnswerText("");
                        AppDatabase.DaoHolder.update(question);
                    }
                }
            }
            // bindQuiz reads the quiz back from the database rather than receiving it.
            view.bindQuiz();
        } else {
            if (response.errorBody() != null) {
                switch (ErrorCodeParser.parse(response.errorBody().string())) {
                    case INVALID_OBJECT:
                    case INVALID_OBJECT_ACCESS:
                        view.showMissingQuizError();
                        break;
                    // Any code other than missing or inaccessible, including password codes,
                    // produces the generic message.
                    default:
                        view.showError(R.string.error_message_rest);
                }
            }
        }
    }

    /**
     * The view is fixed by the constructor, so this and the lifecycle hooks below do nothing.
     */
    @Override
    public void attachView(QuizStartContract.View view) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }
}
