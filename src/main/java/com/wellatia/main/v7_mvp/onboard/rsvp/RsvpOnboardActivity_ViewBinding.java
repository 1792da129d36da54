/*
 * ButterKnife binding for RsvpOnboardActivity. The constructor finds the toolbar, back arrow, logo
 * and title views in the source view and writes them into the activity's fields, and unbind clears
 * those fields again.
 */
package com.wellatia.main.v7_mvp.onboard.rsvp;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class RsvpOnboardActivity_ViewBinding implements Unbinder {
  private RsvpOnboardActivity target;

  private View imgBackView;

  public RsvpOnboardActivity_ViewBinding(final RsvpOnboardActivity target, View source) {
    this.target = target;

    View view;
    target.rlToolbar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlToolbar, "field 'rlToolbar'", RelativeLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackPressed'");
    target.imgBack = butterknife.internal.Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener drops rapid repeat taps, and each accepted tap on imgBack runs the
    // activity's onBackPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackPressed();
      }
    });
    target.eventLogo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventLogo, "field 'eventLogo'", ImageView.class);
    target.tvTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
  }

  @Override
  public void unbind() {
    RsvpOnboardActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlToolbar = null;
    target.imgBack = null;
    target.eventLogo = null;
    target.tvTitle = null;

    // Removing the listener stops the view from referring back to the activity.
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
