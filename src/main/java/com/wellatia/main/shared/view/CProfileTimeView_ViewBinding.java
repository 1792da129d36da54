/*
 * Binds a CProfileTimeView's child views from its inflated layout and routes taps to it, in the
 * ButterKnife binding style. The constructor looks up each required id under source, casts it into
 * the target's fields, and puts debouncing click listeners on the root and the picture, both
 * calling onProfileClicked. unbind undoes this by clearing the target's fields and detaching both
 * listeners; viewRoot and viewPic are kept only so the listeners can be removed later.
 */
package com.wellatia.main.shared.view;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CProfileTimeView_ViewBinding implements Unbinder {
  private CProfileTimeView target;

  private View viewRoot;

  private View viewPic;

  public CProfileTimeView_ViewBinding(final CProfileTimeView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the quoted field and method when the id is
    // absent, so the layout must contain every id used here.
    view = Utils.findRequiredView(source, R.id.profile_time_view, "field 'root' and method 'onProfileClicked'");
    target.root = Utils.castView(view, R.id.profile_time_view, "field 'root'", ConstraintLayout.class);
    viewRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.profile_time_pic, "field 'ivPic' and method 'onProfileClicked'");
    target.ivPic = Utils.castView(view, R.id.profile_time_pic, "field 'ivPic'", ProfileImageView.class);
    viewPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onProfileClicked();
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.profile_time_name, "field 'tvName'", MpTextView.class);
    target.tvDetails = Utils.findRequiredViewAsType(source, R.id.profile_time_details, "field 'tvDetails'", MpTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.profile_time_time, "field 'tvTime'", MpTextView.class);
  }

  @Override
  public void unbind() {
    CProfileTimeView target = this.target;
    // A second unbind call finds target null and does nothing, since viewRoot and viewPic were
    // already cleared by the first.
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.ivPic = null;
      target.tvName = null;
      target.tvDetails = null;
      target.tvTime = null;
      this.viewRoot.setOnClickListener(null);
      this.viewRoot = null;
      this.viewPic.setOnClickListener(null);
      this.viewPic = null;
    }
  }
}
