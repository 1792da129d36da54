/*
 * Fetches the quiz list from the API on an I/O thread, imports it into the local database, and
 * calls the view back on the main thread. Stored quizzes are read straight from the database: only
 * the current instance's rows with Hidden equal to 0, ordered by display order. After each import,
 * every question of a quiz marked for hard reset has its saved choice and answer cleared. Error
 * bodies choose between a no-content dialog and a toast.
 */
package com.wellatia.main.v7_mvp.quiz.list;

import android.annotation.SuppressLint;
import android.content.Context;

import com.icrav2020.wellatia.R;
import com.wellatia.main.config.AppDatabase;
import com.wellatia.main.core.ServiceLocator;
import com.wellatia.main.greendao.CDQuizDao;
import com.wellatia.main.greendao.CDQuizQuestionDao;
import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.shared.util.ErrorCodeParser;
import com.wellatia.main.shared.util.PrefsUtils;
import com.wellatia.main.sync.QuizJsonImporter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class QuizListPresenter implements QuizListContract.Presenter {

    private Context context;
    private QuizListContract.View view;

    QuizListPresenter(Context context, QuizListContract.View view) {
        this.context = context;
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadQuizzes() {
        // The API key, instance id and language id are read from preferences on every call.
        ServiceLocator.getApiService()
                .getQuizzes(
                        PrefsUtils.getString("apikey"),
                        PrefsUtils.getString("instanceid"),
                        PrefsUtils.getInt("languageid")
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::handleQuizResponse, throwable -> {
                    throwable.printStackTrace();
                    view.showError(R.string.error_message_rest);
                    // After a failure the list is redrawn from stored data with true. This stops
                    // the refresh spinner without auto-starting a quiz or showing the empty state.
                    view.showQuizList(true);
                });
    }

    /**
     * If this method throws, for example on a body without a "quizzes" array, RxJava sends the
     * exception to the error handler in loadQuizzes.
     */
    private void handleQuizResponse(Response apiResponse) throws Exception {
        if (apiResponse.body() != null) {
            String response = ((ResponseBody) apiResponse.body()).string();
            JSONObject json = new JSONObject(response);
            JSONArray jsonQuizzes = json.getJSONArray("quizzes");

            // The import runs first, so the hard-reset loop below reads the newly imported flags
            // through getQuizzes.
            new QuizJsonImporter().importQuizzes(jsonQuizzes);

            for (CDQuiz quiz : getQuizzes()) {
                if (quiz.isHardReset()) {
                    List<CDQuizQuestion> questions = getQuestions(quiz.getQuizid());
                    if (questions != null) {
                        for (CDQuizQuestion question : questions) {
                            // 0 and "" serve as the cleared choice and answer. Each question row
                            // is written back separately.
                            question.setSelectedChoice(0);
                            question.setSelectedAnswer("");
                            AppDatabase.daoSession.update(question);
                        }
                    }
                }
            }

            // False marks a finished fetch, so the view may show the empty state or auto-start a
            // single quiz.
            view.showQuizList(false);

        } else if (apiResponse.errorBody() != null) {
            String response = apiResponse.errorBody().string();

            // UNAUTHORISED and both invalid-object codes open the no-content dialog. Any other
            // code only shows a toast and leaves the current list on screen.
            switch (ErrorCodeParser.parse(response)) {
                case UNAUTHORISED:
                case INVALID_OBJECT:
                case INVALID_OBJECT_ACCESS:
                    view.showNoContentDialog();
                    break;
                default:
                    view.showError(R.string.error_message_rest);
                    break;
            }
        }
    }

    /**
     * Returns one quiz's questions, ordered by question number.
     */
    private List<CDQuizQuestion> getQuestions(int quizid) {
        return AppDatabase.daoSession.questionDao()
                .queryBuilder()
                .where(CDQuizQuestionDao.Properties.ParentQuizId.eq(quizid))
                .orderAsc(CDQuizQuestionDao.Properties.QuestionNumber)
                .list();
    }

    @Override
    public List<CDQuiz> getQuizzes() {
        // The instance id is read from preferences on each call, so switching instances changes
        // which quizzes are listed.
        return AppDatabase.daoSession.quizDao()
                .queryBuilder()
                .where(CDQuizDao.Properties.InstanceId.eq(PrefsUtils.getString("instanceid")),
                        CDQuizDao.Properties.Hidden.eq(0))
                .orderAsc(CDQuizDao.Properties.Displayorder)
                .list();
    }

    /**
     * The view is fixed in the constructor, so attaching and detaching change nothing.
     */
    @Override
    public void attachView(QuizListContract.View view) {

    }

    @Override
    public void detachView() {

    }

    @Override
    public void onDestroy() {

    }
}
