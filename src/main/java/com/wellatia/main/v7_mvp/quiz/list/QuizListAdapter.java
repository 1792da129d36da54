/*
 * Fills each row of the quiz list with one quiz's title and description. It hands the list,
 * context and click listener to the shared base adapter.
 */
package com.wellatia.main.v7_mvp.quiz.list;

import android.content.Context;

import com.wellatia.main.greendao.CDQuiz;
import com.wellatia.main.shared.adapter.AbstractRoomAdapter;

import java.util.List;

public class QuizListAdapter extends AbstractRoomAdapter<CDQuiz> {


    QuizListAdapter(List<CDQuiz> quizzes, Context context, OnItemClickListener<CDQuiz> itemClickListener) {
        super(quizzes, context, itemClickListener);
    }

    @Override
    protected void bindItem(ViewHolder holder, int position) {
        CDQuiz quiz = items.get(position);

        holder.tvDescription.setText(quiz.getDescription());
        holder.tvName.setText(quiz.getTitle());
    }
}
