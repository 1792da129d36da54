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

/**
 * Assigns the layout views to the activity's fields and routes clicks on tvCancel, tvSend and
 * llDownload to its handlers.
 */
public class EmailDialogActivity_ViewBinding implements Unbinder {
  private EmailDialogActivity target;

  /**
   * References to the three views that carry click listeners.
   */
  private View cancelView;
  private View sendView;
  private View downloadView;

  public EmailDialogActivity_ViewBinding(EmailDialogActivity target, View source) {
    this.target = target;

    target.llRoot = butterknife.a.b_2.b(source, R.id.llRoot, "field 'llRoot'", CardView.class);
    // The etEmail field is bound to R.id.etInput, so the field name and the id differ.
    target.etEmail = butterknife.a.b_2.b(source, R.id.etInput, "field 'etEmail'", EditText.class);
    target.chkRememberEmail = butterknife.a.b_2.b(source, R.id.chkRememberEmail, "field 'chkRememberEmail'", CheckBox.class);
    target.chkDisclaimer = butterknife.a.b_2.b(source, R.id.chkDisclaimer, "field 'chkDisclaimer'", CheckBox.class);

    // Clickable views are looked up once as a plain View, then cast for the field, so the same
    // instance gets the listener.
    View cancel = butterknife.a.b_2.a(source, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
    target.tvCancel = butterknife.a.b_2.c(cancel, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
    cancelView = cancel;
    cancel.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onCancelClicked();
      }
    });

    View send = butterknife.a.b_2.a(source, R.id.tvSend, "field 'tvSend' and method 'onOKClicked'");
    target.tvSend = butterknife.a.b_2.c(send, R.id.tvSend, "field 'tvSend'", MpTextView.class);
    sendView = send;
    send.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onOKClicked();
      }
    });

    target.tvTitle = butterknife.a.b_2.b(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    target.tvSubTitle = butterknife.a.b_2.b(source, R.id.tvSubTitle, "field 'tvSubTitle'", MpTextView.class);
    target.tvDownload = butterknife.a.b_2.b(source, R.id.tvDownload, "field 'tvDownload'", MpTextView.class);
    target.ivDownload = butterknife.a.b_2.b(source, R.id.ivDownload, "field 'ivDownload'", ImageView.class);
    target.pbLoading = butterknife.a.b_2.b(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);

    View download = butterknife.a.b_2.a(source, R.id.llDownload, "field 'llDownload' and method 'onDownloadClicked'");
    target.llDownload = butterknife.a.b_2.c(download, R.id.llDownload, "field 'llDownload'", LinearLayout.class);
    downloadView = download;
    download.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View p0) {
        target.onDownloadClicked();
      }
    });

    target.rlHeaderWrapper = butterknife.a.b_2.b(source, R.id.rlHeaderWrapper, "field 'rlHeaderWrapper'", RelativeLayout.class);
    // vDivider is declared as View, so it needs no typed cast.
    target.vDivider = butterknife.a.b_2.a(source, R.id.vDivider, "field 'vDivider'");
  }
}
