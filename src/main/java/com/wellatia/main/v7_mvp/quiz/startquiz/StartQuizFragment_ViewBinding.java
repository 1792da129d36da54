/*
 * Connects StartQuizFragment's view fields to the inflated layout and wires the start button to
 * onStartQuizClicked. The constructor looks up each id in the source view and casts it, failing if
 * a view is absent or of the wrong type. unbind reverses this by nulling every field and detaching
 * the click listener. Binding and unbinding pair one to one, so calling unbind on an already
 * cleared binding throws.
 */
package com.wellatia.main.v7_mvp.quiz.startquiz;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

public class StartQuizFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private StartQuizFragment target;

  /**
   * Keeps the button that received the click listener so unbind can detach it after the target's
   * field is nulled.
   */
  private View startButtonView;

  public StartQuizFragment_ViewBinding(final StartQuizFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception message when the id is missing or the
    // view has another type.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llQuizTime = Utils.findRequiredViewAsType(source, R.id.llQuizTime, "field 'llQuizTime'", LinearLayout.class);
    target.ivClock = Utils.findRequiredViewAsType(source, R.id.ivClock, "field 'ivClock'", ImageView.class);
    target.tvTimeAllowed = Utils.findRequiredViewAsType(source, R.id.tvTimeAllowed, "field 'tvTimeAllowed'", MpTextView.class);
    target.tvMinutes = Utils.findRequiredViewAsType(source, R.id.tvMinutes, "field 'tvMinutes'", MpTextView.class);
    target.tvSeconds = Utils.findRequiredViewAsType(source, R.id.tvSeconds, "field 'tvSeconds'", MpTextView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", ConstraintLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.tvQuizName = Utils.findRequiredViewAsType(source, R.id.tvQuizName, "field 'tvQuizName'", MpTextView.class);
    target.tvQuizDesc = Utils.findRequiredViewAsType(source, R.id.tvQuizDesc, "field 'tvQuizDesc'", MpTextView.class);
    target.llQuizPassword = Utils.findRequiredViewAsType(source, R.id.llQuizPassword, "field 'llQuizPassword'", LinearLayout.class);
    target.tvEnterPassword = Utils.findRequiredViewAsType(source, R.id.tvEnterPassword, "field 'tvEnterPassword'", MpTextView.class);
    target.etQuizPassword = Utils.findRequiredViewAsType(source, R.id.etQuizPassword, "field 'etQuizPassword'", CEditText.class);
    // Looked up as a plain View first because the same instance is both cast into the field and
    // given the click listener.
    View view = Utils.findRequiredView(source, R.id.btnStartQuiz, "field 'btnStartQuiz' and method 'onStartQuizClicked'");
    target.btnStartQuiz = Utils.castView(view, R.id.btnStartQuiz, "field 'btnStartQuiz'", CButton.class);
    startButtonView = view;
    // The debouncing listener drops a second click arriving before the first has been dispatched,
    // so a quick double tap submits the password once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStartQuizClicked();
      }
    });
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", LinearLayout.class);
    target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
    target.tvEmptyStateSubTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateSubTitle, "field 'tvEmptyStateSubTitle'", MpTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartQuizFragment target = this.target;
    // Clearing target first makes any later unbind call fail here instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.llQuizTime = null;
    target.ivClock = null;
    target.tvTimeAllowed = null;
    target.tvMinutes = null;
    target.tvSeconds = null;
    target.llRoot = null;
    target.llContent = null;
    target.tvQuizName = null;
    target.tvQuizDesc = null;
    target.llQuizPassword = null;
    target.tvEnterPassword = null;
    target.etQuizPassword = null;
    target.btnStartQuiz = null;
    target.llEmptyState = null;
    target.ivEmptyState = null;
    target.tvEmptyStateSubTitle = null;

    // The listener is removed so the button no longer calls into the fragment after unbinding.
    startButtonView.setOnClickListener(null);
    startButtonView = null;
  }
}
