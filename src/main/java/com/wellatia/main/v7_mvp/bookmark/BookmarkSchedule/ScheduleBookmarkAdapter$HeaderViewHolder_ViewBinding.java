/*
 * Connects the bookmark header holder's root, title, count badge, edit button and header layout to
 * the inflated header view, and later releases them. The constructor finds each required id under
 * source, casts it and assigns it to the holder field, failing at once if an id is missing or has
 * the wrong view type. unbind nulls the holder reference before clearing its fields, so a second
 * call finds nothing to clear and returns.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkSchedule;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ScheduleBookmarkAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private ScheduleBookmarkAdapter.HeaderViewHolder target;

  public ScheduleBookmarkAdapter$HeaderViewHolder_ViewBinding(
      ScheduleBookmarkAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvSavedType = Utils.findRequiredViewAsType(source, R.id.tvSavedType, "field 'tvSavedType'", MpTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", CBadgeView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", MpTextView.class);
    target.rlBookmarkHeader = Utils.findRequiredViewAsType(source, R.id.rlBookmarkHeader, "field 'rlBookmarkHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ScheduleBookmarkAdapter.HeaderViewHolder target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.tvSavedType = null;
      target.tvCount = null;
      target.tvEdit = null;
      target.rlBookmarkHeader = null;
    }
  }
}
