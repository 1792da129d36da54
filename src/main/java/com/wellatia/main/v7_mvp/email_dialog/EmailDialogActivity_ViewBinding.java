/*
 * Connects the activity's annotated fields and click handlers to views in the inflated layout,
 * using ButterKnife's helper methods. The constructor looks up every field by id and fails with
 * the quoted field description when a view is missing or has the wrong type. It gives the cancel,
 * send and download views debouncing click listeners that call onCancelClicked, onOKClicked and
 * onDownloadClicked. unbind reverses this by nulling the fields and removing those listeners.
 */
package com.wellatia.main.v7_mvp.email_dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class EmailDialogActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null target marks this binding as already released.
   */
  private EmailDialogActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * activity's fields are cleared.
   */
  private View cancelView;
  private View sendView;
  private View downloadView;

  public EmailDialogActivity_ViewBinding(EmailDialogActivity target, View source) {
    this.target = target;

    target.llRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", CardView.class);
    target.etEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etInput, "field 'etEmail'", EditText.class);
    target.chkRememberEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chkRememberEmail, "field 'chkRememberEmail'", CheckBox.class);
    target.chkDisclaimer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.chkDisclaimer, "field 'chkDisclaimer'", CheckBox.class);

    // Each clickable view is fetched once and then cast, so the field and the listener share one
    // view instance. The description names both the field and the method for the error message.
    View cancel = butterknife.internal.Utils.findRequiredView(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = butterknife.internal.Utils.castView(cancel, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
    cancelView = cancel;
    // Debouncing listeners ignore further clicks in quick succession, so a rapid double tap
    // reaches the handler once.
    cancel.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked();
      }
    });

    View send = butterknife.internal.Utils.findRequiredView(source, R.id.tvSend, "field 'tvSend' and method 'onOKClicked'");
    target.tvSend = butterknife.internal.Utils.castView(send, R.id.tvSend, "field 'tvSend'", MpTextView.class);
    sendView = send;
    send.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOKClicked();
      }
    });

    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvSubTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", MpTextView.class);
    target.tvDownload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDownload, "field 'tvDownload'", MpTextView.class);
    target.ivDownload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.pbLoading = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);

    View download = butterknife.internal.Utils.findRequiredView(source, R.id.llDownload, "field 'llDownload' and method 'onDownloadClicked'");
    target.llDownload = butterknife.internal.Utils.castView(download, R.id.llDownload, "field 'llDownload'", LinearLayout.class);
    downloadView = download;
    download.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClicked();
      }
    });

    target.rlHeaderWrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlHeaderWrapper, "field 'rlHeaderWrapper'", RelativeLayout.class);
    // vDivider is typed as a plain View, so no cast is needed.
    target.vDivider = butterknife.internal.Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
  }

  @Override
  public void unbind() {
    // A second unbind call finds target null and does nothing.
    EmailDialogActivity target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.llRoot = null;
      target.etEmail = null;
      target.chkRememberEmail = null;
      target.chkDisclaimer = null;
      target.tvCancel = null;
      target.tvSend = null;
      target.tvTitle = null;
      target.tvSubTitle = null;
      target.tvDownload = null;
      target.ivDownload = null;
      target.pbLoading = null;
      target.llDownload = null;
      target.rlHeaderWrapper = null;
      target.vDivider = null;
      // Removing the listeners stops the views from holding references back into the activity.
      this.cancelView.setOnClickListener(null);
      this.cancelView = null;
      this.sendView.setOnClickListener(null);
      this.sendView = null;
      this.downloadView.setOnClickListener(null);
      this.downloadView = null;
    }
  }
}
