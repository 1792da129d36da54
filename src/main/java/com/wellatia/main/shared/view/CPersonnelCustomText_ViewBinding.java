/*
 * Fills and clears the four view fields of CPersonnelCustomText for ButterKnife. The constructor
 * looks up each view by id and type in the source view, and unbind sets every field back to null.
 */
package com.wellatia.main.shared.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.Utils;

public class CPersonnelCustomText_ViewBinding implements Unbinder {
  private CPersonnelCustomText target;

  public CPersonnelCustomText_ViewBinding(CPersonnelCustomText target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", MpTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", MpTextView.class);
    // The id divider_bar fills the field vDivider; the message quotes the field name, not the id.
    target.vDivider = Utils.findRequiredViewAsType(source, R.id.divider_bar, "field 'vDivider'", CBorder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPersonnelCustomText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvLabel = null;
    target.tvContent = null;
    target.vDivider = null;
  }
}
