/*
 * Fills and clears the root, label and edit-field fields of CPersonnelCustomEditText for
 * ButterKnife. The constructor looks up each view by id and type, and unbind sets the fields back
 * to null.
 */
package com.wellatia.main.shared.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.Utils;

public class CPersonnelCustomEditText_ViewBinding implements Unbinder {
  private CPersonnelCustomEditText target;

  public CPersonnelCustomEditText_ViewBinding(CPersonnelCustomEditText target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tvLabel, "field 'tvLabel'", MpTextView.class);
    // The et id must be a CEditText in the layout; otherwise the lookup throws.
    target.et = Utils.findRequiredViewAsType(source, R.id.et, "field 'et'", CEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CPersonnelCustomEditText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvLabel = null;
    target.et = null;
  }
}
