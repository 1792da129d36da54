/*
 * Fills a HeaderViewHolder's fields with the bookmark header's views, looked up by id in the
 * inflated header and cast to each field's type, and nulls them again on unbind. The adapter
 * styles these views right after construction. It reads them again when the badge count or the
 * edit toggle changes, so they must stay bound while the header is in use.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkAttendee;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class AttendeeBookmarkAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
  private AttendeeBookmarkAdapter.HeaderViewHolder target;

  public AttendeeBookmarkAdapter$HeaderViewHolder_ViewBinding(
      AttendeeBookmarkAdapter.HeaderViewHolder target, View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvSavedType = Utils.findRequiredViewAsType(source, R.id.tvSavedType, "field 'tvSavedType'", MpTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", CBadgeView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", MpTextView.class);
    target.rlBookmarkHeader = Utils.findRequiredViewAsType(source, R.id.rlBookmarkHeader, "field 'rlBookmarkHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AttendeeBookmarkAdapter.HeaderViewHolder target = this.target;
    // A repeated unbind throws, since the first call nulls the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.tvSavedType = null;
    target.tvCount = null;
    target.tvEdit = null;
    target.rlBookmarkHeader = null;
  }
}
