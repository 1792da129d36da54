/*
 * Binds CDialog's view fields to views in its layout and clears them again. The constructor looks
 * each view up by id in the source view, checks its type and stores it straight into the target's
 * package-visible field. unbind nulls those fields and drops the target reference, so a second
 * call does nothing.
 */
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

    // findRequiredViewAsType fails with an exception naming the quoted field when the id is
    // missing or the view has another type, so a layout change surfaces here at bind time.
    target.llDialogContainer = Utils.findRequiredViewAsType(source, R.id.llDialogContainer, "field 'llDialogContainer'", LinearLayout.class);
    target.ivDialogIconBg = Utils.findRequiredViewAsType(source, R.id.ivDialogIconBg, "field 'ivDialogIconBg'", ImageView.class);
    target.ivDialogTop = Utils.findRequiredViewAsType(source, R.id.ivDialogTop, "field 'ivDialogTop'", ImageView.class);
    target.tvDialogTittle = Utils.findRequiredViewAsType(source, R.id.dialog_title, "field 'tvDialogTittle'", MpTextView.class);
    target.llDialogContent = Utils.findRequiredViewAsType(source, R.id.dialog_content, "field 'llDialogContent'", LinearLayout.class);
    target.etDialogDefault = Utils.findRequiredViewAsType(source, R.id.dialog_edittext_default, "field 'etDialogDefault'", CEditText.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.button_cancel, "field 'btnCancel'", CButton.class);
    target.btnOk = Utils.findRequiredViewAsType(source, R.id.button_ok, "field 'btnOk'", CButton.class);
    target.iivDialogIcon = Utils.findRequiredViewAsType(source, R.id.dialog_icon, "field 'iivDialogIcon'", IconImageView.class);
  }

  @Override
  public void unbind() {
    CDialog target = this.target;
    // The target reference is cleared before the fields, so a repeated unbind sees null and
    // returns.
    if (!(target == null)) {
      this.target = null;
      target.llDialogContainer = null;
      target.ivDialogIconBg = null;
      target.ivDialogTop = null;
      target.tvDialogTittle = null;
      target.llDialogContent = null;
      target.etDialogDefault = null;
      target.btnCancel = null;
      target.btnOk = null;
      target.iivDialogIcon = null;
    }
  }
}
