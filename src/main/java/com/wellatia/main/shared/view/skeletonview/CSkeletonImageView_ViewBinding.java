/*
 * Fills ivSkeletonRect on CSkeletonImageView from the inflated layout and nulls it on unbind. The
 * required lookup throws if the ID is missing or is not an ImageView, and a second unbind throws
 * because target is already null.
 */
package com.wellatia.main.shared.view.skeletonview;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;

public class CSkeletonImageView_ViewBinding implements Unbinder {
  private CSkeletonImageView target;

  public CSkeletonImageView_ViewBinding(CSkeletonImageView target, View source) {
    this.target = target;

    target.ivSkeletonRect = Utils.findRequiredViewAsType(source, R.id.svSkeletonRect, "field 'ivSkeletonRect'", ImageView.class);
  }

  @Override
  public void unbind() {
    CSkeletonImageView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSkeletonRect = null;
  }
}
