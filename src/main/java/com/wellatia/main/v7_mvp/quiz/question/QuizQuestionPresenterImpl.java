/*
 * Reads a quiz and its questions from the local greenDAO store and sends a finished quiz to the
 * server. submitQuiz builds one JSON body from saved preferences and the caller's answers. It
 * posts the body on an IO thread and handles the reply on the main thread. There the returned
 * questions and quiz are imported into the local store before the view is told the submission
 * succeeded.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.annotation.SuppressLint;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppConstants;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.greendao.CDQuizQuestionDao;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.QuizJsonImporter;
import com.wellatia.main.sync.QuizQuestionJsonImporter;

import retrofit2.Response;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizQuestionPresenterImpl implements QuizQuestionContract.QuizQuestionPresenter {

    /**
     * Set only by the constructor; attachView and detachView leave it unchanged.
     */
    private QuizQuestionContract.QuizQuestionView view;

    QuizQuestionPresenterImpl(QuizQuestionContract.QuizQuestionView view) {
        this.view = view;
    }

    @Override
    public void attachView(QuizQuestionContract.QuizQuestionView view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void destroy() {

    }

    @Override
    public List<CDQuizQuestion> getQuestions(int quizId) {
        // Sorted by SortOrder so that pages follow the quiz's sequence; an unknown quiz id yields
        // an empty list.
        return AppDatabase.daoHolder.getQuizQuestionDao().queryBuilder()
                .where(CDQuizQuestionDao.Properties.QuizId.eq(quizId))
                .orderAsc(CDQuizQuestionDao.Properties.SortOrder)
                .list();
    }

    @Override
    public CDQuiz getQuiz(int quizId) {
        // Limited to the current instanceId, so the same quiz id under another instance is not
        // returned; null when there is no match.
        return AppDatabase.daoHolder.getQuizDao().queryBuilder()
                .where(CDQuizDao.Properties.QuizId.eq(quizId),
                        CDQuizDao.Properties.InstanceId.eq(AppConstants.instanceId))
                .unique();
    }

    @SuppressLint("CheckResult")
    @Override
    public void submitQuiz(CDQuiz quiz, JSONArray answers, int quizStatusId, int mQuizStatusId) {

        JSONObject submissionData = new JSONObject();

        try {
            // The api key and instance id are read from saved preferences, so they must be stored
            // before any submission.
            submissionData.put("apikey", PrefsUtils.getString("apikey"));
            submissionData.put("instanceid", PrefsUtils.getString("instanceid"));
            submissionData.put("quizid", quiz.getQuizid());
            submissionData.put("languageid", PrefsUtils.getValue("languageid"));
            submissionData.put("answers", answers);
            submissionData.put("quizstatusid", quizStatusId);
            // The start time is kept per quiz under "timestart" plus the quiz id, for example
            // "timestart42".
            submissionData.put("timestart", PrefsUtils.getValue("timestart" + quiz.getQuizid()));

            // Seconds since the epoch, truncated: 12345678 ms becomes 12345.
            int timeEnd = (int) (System.currentTimeMillis() / 1000);
            submissionData.put("timeend", timeEnd);

            String data = submissionData.toString();

            // The whole JSON object is sent as one application/json body.
            RequestBody body = RequestBody.create(MediaType.parse("application/json"), data);
            // The request runs on the IO scheduler, and its result or error is delivered on the
            // main thread, where views may be updated.
            ServiceLocator.getApi().submitQuiz( body )
                    .subscribeOn( io.reactivex.schedulers.Schedulers.io() )
                    .observeOn( io.reactivex.android.schedulers.AndroidSchedulers.mainThread() )
                    .subscribe(
                        apiResponse -> handleSubmitResponse( apiResponse ),
                        error -> {
                            error.printStackTrace();
                            view.showMessage(R.string.error_message_rest);
                        }
                    );

        } catch (JSONException e) {
            // A JSON error while building the body is only printed: no request is sent and the
            // view is not told.
            e.printStackTrace();
        }
    }

    /**
     * The server's reply overwrites the local questions and quiz before the view is told. A
     * missing "quizquestions" or "quiz" key throws, and then the view shows the error message
     * instead of onSubmitSuccess.
     */
    private void handleSubmitResponse(Response apiResponse) throws Exception {

        // Retrofit gives a null body for a non-2xx reply, and then nothing is imported and no
        // callback runs.
        if (apiResponse.body() != null) {

            ResponseBody rbody = (ResponseBody) apiResponse.body();
            // OkHttp's string() reads and closes the body, so it can be read only once.
            String json = rbody.string();

            JSONObject body = new JSONObject(json);
            JSONArray questions = body.getJSONArray("quizquestions");

            QuizQuestionJsonImporter questionImporter = new QuizQuestionJsonImporter();
            questionImporter.importQuestions(questions);

            JSONObject quiz = body.getJSONObject("quiz");
            QuizJsonImporter quizImporter = new QuizJsonImporter();
            quizImporter.importQuiz(quiz);

            view.onSubmitSuccess();
        }
    }
}
