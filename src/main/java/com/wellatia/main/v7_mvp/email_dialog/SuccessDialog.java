/*
 * Shows a confirmation dialog built on CBaseCustomDialog, preset with the email success title and
 * message, which accepts buttons through addButton.
 */
package com.wellatia.main.v7_mvp.email_dialog;

import android.content.Context;
import android.view.View;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.dialog.CBaseCustomDialog;

public class SuccessDialog extends CBaseCustomDialog {

  public SuccessDialog(Context context) {
    super(context, R.string.canvas_email_success_title, R.string.email_success_message);
  }

  @Override
  public void addButton(int textId, View.OnClickListener listener) {
    super.addButton(textId, listener);
  }
}
