/*
 * Defines the two-way contract for the quiz start screen: the presenter loads, refreshes or
 * unlocks a quiz by id, and answers through view callbacks that bind it, ask for a password,
 * report it missing or open it.
 */
package com.wellatia.main.v7_mvp.quiz.startquiz;

import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

class QuizStartContract {


    interface Presenter extends BasePresenter<View> {

        CDQuiz getQuiz(int quizId);
        void submitPassword(int quizId, String password);
        void fetchQuiz(int quizID);

    }

    interface View extends BaseView<Presenter> {

        void showPasswordField();

        void navigateToQuiz(int quizStatusId, int timeRemaining);

        void showMissingQuizError();

        void bindQuiz();
    }
}
