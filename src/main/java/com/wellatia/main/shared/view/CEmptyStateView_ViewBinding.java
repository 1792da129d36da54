/*
 * Fills and clears the three view fields of CEmptyStateView for ButterKnife. The constructor looks
 * up each view by id and type in the given source view, and unbind sets the fields back to null.
 */
package com.wellatia.main.shared.view;

import android.view.View;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.Utils;

public class CEmptyStateView_ViewBinding implements Unbinder {
  private CEmptyStateView target;

  public CEmptyStateView_ViewBinding(CEmptyStateView target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes it throw, and the
    // quoted field name appears in the message.
    target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", LottieAnimationView.class);
    target.tvEmptyStateTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateTitle, "field 'tvEmptyStateTitle'", MpTextView.class);
    target.tvEmptyStateSubTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateSubTitle, "field 'tvEmptyStateSubTitle'", MpTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CEmptyStateView target = this.target;
    // unbind can run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEmptyState = null;
    target.tvEmptyStateTitle = null;
    target.tvEmptyStateSubTitle = null;
  }
}
