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
  private PasswordActivity target;

  private View okayView;
  private View cancelView;

  public PasswordActivity_ViewBinding(PasswordActivity target, View source) {
    this.target = target;

    target.root = Utils.b(
        source, R.id.root, "field 'root'", CardView.class);
    target.llContent = Utils.b(
        source, R.id.llContent, "field 'llContent'", LinearLayout.class);
    target.llBtmOptions = Utils.b(
        source, R.id.llBtmOptions, "field 'llBtmOptions'", LinearLayout.class);
    target.tvTitle = Utils.b(
        source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvMessage = Utils.b(
        source, R.id.tvMessage, "field 'tvMessage'", MpTextView.class);
    View view = Utils.a(
        source, R.id.tvOkay, "field 'tvOkay' and method 'onOkayClicked'");
    target.tvOkay = Utils.c(view, R.id.tvOkay, "field 'tvOkay'", MpTextView.class);
    okayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onOkayClicked();
      }
    });
    view = Utils.a(
        source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = Utils.c(view, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClicked();
      }
    });
    target.etPassword = Utils.b(
        source, R.id.etPassword, "field 'etPassword'", CEditText.class);
    target.vDividerMessage = Utils.a(
        source, R.id.vDividerMessage, "field 'vDividerMessage'");
    target.vDivider = Utils.a(
        source, R.id.vDivider, "field 'vDivider'");
  }

}
