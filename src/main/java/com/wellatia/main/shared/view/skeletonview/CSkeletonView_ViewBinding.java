/*
 * Fills the three bound fields of CSkeletonView from the inflated skeleton_view layout and clears
 * them on unbind. Each lookup is required, so a missing ID or a wrong view type throws
 * IllegalStateException during binding, and a second unbind throws.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;

public class CSkeletonView_ViewBinding implements Unbinder {
  private CSkeletonView target;

  public CSkeletonView_ViewBinding(CSkeletonView target, View source) {
    this.target = target;

    target.sflSkeletonView = Utils.findRequiredViewAsType(source, R.id.sflSkeletonView, "field 'sflSkeletonView'", ShimmerFrameLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CSkeletonView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sflSkeletonView = null;
    target.llRoot = null;
    target.llContent = null;
  }
}
