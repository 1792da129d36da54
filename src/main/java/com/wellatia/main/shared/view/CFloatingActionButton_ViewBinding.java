/*
 * Fills and clears the root, icon and label fields of CFloatingActionButton for ButterKnife. The
 * constructor looks up each view by id and type in the source view, and unbind sets the fields
 * back to null.
 */
package com.wellatia.main.shared.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.Utils;

public class CFloatingActionButton_ViewBinding implements Unbinder {
  private CFloatingActionButton target;

  public CFloatingActionButton_ViewBinding(CFloatingActionButton target, View source) {
    this.target = target;

    // A missing id or a wrong view type makes the lookup throw, naming the field in the message.
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'ivIcon'", ImageView.class);
    target.tvDisplayText = Utils.findRequiredViewAsType(source, R.id.tvDisplayText, "field 'tvDisplayText'", MpTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CFloatingActionButton target = this.target;
    // unbind works once; after that target is null and a further call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.ivIcon = null;
    target.tvDisplayText = null;
  }
}
