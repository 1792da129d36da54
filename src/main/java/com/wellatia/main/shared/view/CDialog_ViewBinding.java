package com.wellatia.main.shared.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CDialog_ViewBinding implements Unbinder {
  private CDialog target;

  public CDialog_ViewBinding(CDialog target, View source) {
    this.target = target;

    target.llDialogContainer = Utils.b(source, R.id.llDialogContainer, "field 'llDialogContainer'", LinearLayout.class);
    target.ivDialogIconBg = Utils.b(source, R.id.ivDialogIconBg, "field 'ivDialogIconBg'", ImageView.class);
    target.ivDialogTop = Utils.b(source, R.id.ivDialogTop, "field 'ivDialogTop'", ImageView.class);
    target.tvDialogTittle = Utils.b(source, R.id.dialog_title, "field 'tvDialogTittle'", MpTextView.class);
    target.llDialogContent = Utils.b(source, R.id.dialog_content, "field 'llDialogContent'", LinearLayout.class);
    target.etDialogDefault = Utils.b(source, R.id.dialog_edittext_default, "field 'etDialogDefault'", CEditText.class);
    target.btnCancel = Utils.b(source, R.id.button_cancel, "field 'btnCancel'", CButton.class);
    target.btnOk = Utils.b(source, R.id.button_ok, "field 'btnOk'", CButton.class);
    target.iivDialogIcon = Utils.b(source, R.id.dialog_icon, "field 'iivDialogIcon'", IconImageView.class);
  }
}
