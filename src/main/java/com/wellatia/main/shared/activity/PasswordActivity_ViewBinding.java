/*
 * Binds PasswordActivity's views from a source view by resource id, and sends taps on tvOkay and
 * tvCancel to onOkayClicked and onCancelClicked. unbind clears those references and detaches both
 * listeners. The constructor must run before unbind, since unbind reads okayView and cancelView,
 * which only the constructor sets.
 */
package com.wellatia.main.shared.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Held so unbind can null the activity's fields; it is set to null on the first unbind, so later
   * unbind calls do nothing.
   */
  private PasswordActivity target;

  /**
   * Kept apart from target.tvOkay so unbind can still remove the click listener after the
   * activity's field has been cleared.
   */
  private View okayView;
  private View cancelView;

  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(
        source, R.id.root, "field 'root'", CardView.class);
    target.llContent = Utils.findRequiredViewAsType(
        source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llBtmOptions = Utils.findRequiredViewAsType(
        source, R.id.llBtmOptions, "field 'llBtmOptions'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(
        source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(
        source, R.id.tvMessage, "field 'tvMessage'", MpTextView.class);
    // One lookup serves both the field and the click handler, and the description names both uses
    // in case the view is missing.
    View view = Utils.findRequiredView(
        source, R.id.tvOkay, "field 'tvOkay' and method 'onOkayClicked'");
    target.tvOkay = Utils.castView(view, R.id.tvOkay, "field 'tvOkay'", MpTextView.class);
    okayView = view;
    // The debouncing listener ignores a tap that follows too closely on the previous one, so a
    // quick double tap calls onOkayClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkayClicked();
      }
    });
    view = Utils.findRequiredView(
        source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = Utils.castView(view, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(
        source, R.id.etPassword, "field 'etPassword'", CEditText.class);
    // These two are plain views, so no type cast is needed.
    target.vDividerMessage = Utils.findRequiredView(
        source, R.id.vDividerMessage, "field 'vDividerMessage'");
    target.vDivider = Utils.findRequiredView(
        source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    PasswordActivity target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.llContent = null;
      target.llBtmOptions = null;
      target.tvTitle = null;
      target.tvMessage = null;
      target.tvOkay = null;
      target.tvCancel = null;
      target.etPassword = null;
      target.vDividerMessage = null;
      target.vDivider = null;
      // Detaching the listeners drops the anonymous classes that capture target, so the views no
      // longer keep the activity reachable.
      this.okayView.setOnClickListener(null);
      this.okayView = null;
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
    }
  }
}
