/*
 * Connects QuizQuestionFragment's title and points fields to views in its inflated layout, and
 * clears both fields again on unbind.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class QuizQuestionFragment_ViewBinding implements Unbinder {
  private QuizQuestionFragment target;

  public QuizQuestionFragment_ViewBinding(QuizQuestionFragment target, View source) {
    this.target = target;

    // A required lookup: a missing id or a view of another type throws at bind time, naming the
    // field in the message.
    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tvQuestionTitle, "field 'tvQuestionTitle'", MpTextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", MpTextView.class);
  }

  @Override
  public void unbind() {
    QuizQuestionFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvPoints = null;
  }
}
