/*
 * Connects a CProfileView to its inflated children in the ButterKnife binding style. The
 * constructor finds the picture, name and details views by id, stores them in the target's fields,
 * and gives each one a debouncing click listener that calls onProfileClicked. unbind clears those
 * fields and removes the three listeners; the binding keeps the views only so it can detach them
 * later.
 */
package com.wellatia.main.shared.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CProfileView_ViewBinding implements Unbinder {
  private CProfileView target;

  private View viewPic;

  private View viewName;

  private View viewDetails;

  public CProfileView_ViewBinding(final CProfileView target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id stops binding with an error naming the field, so the
    // layout inflated by CProfileView must contain all three ids.
    view = Utils.findRequiredView(source, R.id.profile_pic, "field 'ivPic' and method 'onProfileClicked'");
    target.ivPic = Utils.castView(view, R.id.profile_pic, "field 'ivPic'", ProfileImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_name, "field 'tvName' and method 'onProfileClicked'");
    target.tvName = Utils.castView(view, R.id.profile_name, "field 'tvName'", MpTextView.class);
    viewName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_details, "field 'tvDetails' and method 'onProfileClicked'");
    target.tvDetails = Utils.castView(view, R.id.profile_details, "field 'tvDetails'", MpTextView.class);
    viewDetails = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CProfileView target = this.target;
    // Guarding on target makes repeated unbind calls harmless; after the first call every stored
    // reference is null.
    if (!(target == null)) {
      this.target = null;
      target.ivPic = null;
      target.tvName = null;
      target.tvDetails = null;
      this.viewPic.setOnClickListener(null);
      this.viewPic = null;
      this.viewName.setOnClickListener(null);
      this.viewName = null;
      this.viewDetails.setOnClickListener(null);
      this.viewDetails = null;
    }
  }
}
