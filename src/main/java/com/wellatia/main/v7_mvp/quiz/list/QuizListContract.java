/*
 * Pairs the quiz list view with its presenter. The presenter fetches quizzes and exposes the
 * stored ones, and the view redraws the list or shows a no-content dialog.
 */
package com.wellatia.main.v7_mvp.quiz.list;

import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.v7_mvp.base.BasePresenter;
import com.wellatia.main.v7_mvp.base.BaseView;

import java.util.List;

public interface QuizListContract {
    interface View extends BaseView<Presenter> {
        void showQuizList(boolean isSkeletonScreen);
        void showNoContentDialog();
    }

    interface Presenter extends BasePresenter<View> {

        void loadQuizzes();

        List<CDQuiz> getQuizzes();
    }
}
