/*
 * Connects the paging footer holder's loading, error, progress and reload views to its inflated
 * layout, and later releases them. The constructor looks up each id under source, casts the view
 * and writes it straight into the holder's fields, so the holder is usable only after this runs.
 * Each lookup is required, so a layout that lacks one of the ids, or holds a different view type
 * there, fails at construction. unbind clears the same fields and drops the holder, and the null
 * check makes any later unbind call do nothing.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkSchedule;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ScheduleBookmarkAdapter$FooterViewHolder_ViewBinding implements Unbinder {
  private ScheduleBookmarkAdapter.FooterViewHolder target;

  public ScheduleBookmarkAdapter$FooterViewHolder_ViewBinding(
      ScheduleBookmarkAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.smoothProgressBar, "field 'smoothProgressBar'", CircularProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ScheduleBookmarkAdapter.FooterViewHolder target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.loadingFrameLayout = null;
      target.errorRelativeLayout = null;
      target.smoothProgressBar = null;
      target.reloadTv = null;
    }
  }
}
