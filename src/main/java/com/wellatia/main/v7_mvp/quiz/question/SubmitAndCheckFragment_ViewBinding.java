/*
 * Connects the eight bound fields of SubmitAndCheckFragment to views in its inflated layout, and
 * clears them again on unbind.
 */
package com.wellatia.main.v7_mvp.quiz.question;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SubmitAndCheckFragment_ViewBinding implements Unbinder {
  private SubmitAndCheckFragment target;

  public SubmitAndCheckFragment_ViewBinding(SubmitAndCheckFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type throws at bind time, naming
    // the field in the message.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llSubmitQuiz = Utils.findRequiredViewAsType(source, R.id.llSubmitQuiz, "field 'llSubmitQuiz'", LinearLayout.class);
    target.tvQuizDesc = Utils.findRequiredViewAsType(source, R.id.tvQuizDesc, "field 'tvQuizDesc'", MpTextView.class);
    target.btnSubmitQuiz = Utils.findRequiredViewAsType(source, R.id.btnSubmitQuiz, "field 'btnSubmitQuiz'", CButton.class);
    target.llQuizScore = Utils.findRequiredViewAsType(source, R.id.llQuizScore, "field 'llQuizScore'", LinearLayout.class);
    target.tvScoreTitle = Utils.findRequiredViewAsType(source, R.id.tvScoreTitle, "field 'tvScoreTitle'", MpTextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", MpTextView.class);
    target.tvQuizSubmitted = Utils.findRequiredViewAsType(source, R.id.tvQuizSubmitted, "field 'tvQuizSubmitted'", MpTextView.class);
  }

  @Override
  public void unbind() {
    SubmitAndCheckFragment target = this.target;
    // Unbinding twice throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbind every field is null, so any later use in the fragment meets null rather than an
    // old view.
    target.llRoot = null;
    target.llSubmitQuiz = null;
    target.tvQuizDesc = null;
    target.btnSubmitQuiz = null;
    target.llQuizScore = null;
    target.tvScoreTitle = null;
    target.tvScore = null;
    target.tvQuizSubmitted = null;
  }
}
