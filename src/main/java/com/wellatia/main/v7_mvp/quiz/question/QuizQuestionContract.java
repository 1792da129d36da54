/*
 * Defines the two sides of the quiz question screen: the presenter reads a quiz and its questions
 * and submits answers, and the view is called back once a submission succeeds.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.greendao.CDQuizQuestion;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

import org.json.JSONArray;

class QuizQuestionContract {

    interface QuizQuestionView extends BaseView<QuizQuestionPresenter> {
        void onSubmitSuccess();
    }

    interface QuizQuestionPresenter extends BasePresenter<QuizQuestionView> {
        List<CDQuizQuestion> getQuestions(int quizId);
        CDQuiz getQuiz(int quizId);
        /**
         * The implementation sends quizStatusid to the server as "quizstatusid".
         */
        void submitQuiz(CDQuiz quiz, JSONArray answers, int quizStatusid, int mQuizStatusId);
    }

}
