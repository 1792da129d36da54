/*
 * Fills a FooterViewHolder's view fields from the inflated pagination footer by id, and clears
 * them again on unbind. Each lookup casts to the field's declared type, so a layout whose view at
 * that id has another type fails when the holder is built. No click listeners are attached here,
 * because the adapter sets the reload listener itself.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkAttendee;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class AttendeeBookmarkAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private AttendeeBookmarkAdapter.FooterViewHolder target;

  public AttendeeBookmarkAdapter$FooterViewHolder_ViewBinding(
      AttendeeBookmarkAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.smoothProgressBar, "field 'smoothProgressBar'", CircularProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", MpTextView.class);
  }

  @Override
  public void unbind() {
    AttendeeBookmarkAdapter.FooterViewHolder target = this.target;
    // unbind works only once: the second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.smoothProgressBar = null;
    target.reloadTv = null;
  }
}
