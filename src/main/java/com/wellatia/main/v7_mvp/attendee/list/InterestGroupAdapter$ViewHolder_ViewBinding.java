/*
 * Binds one interest group row. It finds the required tvInterest view, stores it in the holder as
 * a text view, and forwards debounced taps on it to the holder's onClick. unbind clears the field
 * and the listener, and it throws if called twice.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.view.View;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class InterestGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InterestGroupAdapter.ViewHolder target;

  /**
   * Kept only so unbind can detach the click listener from the same view instance.
   */
  private View tvInterestView;

  public InterestGroupAdapter$ViewHolder_ViewBinding(final InterestGroupAdapter.ViewHolder target,
                                                     View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.tvInterest, "field 'tvInterest' and method 'onClick'");
    target.tvInterest = Utils.castView(view, R.id.tvInterest, "field 'tvInterest'", MpTextView.class);
    tvInterestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    InterestGroupAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInterest = null;

    tvInterestView.setOnClickListener(null);
    tvInterestView = null;
  }
}
