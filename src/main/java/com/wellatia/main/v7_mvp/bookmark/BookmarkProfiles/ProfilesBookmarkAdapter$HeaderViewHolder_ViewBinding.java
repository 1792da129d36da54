/*
 * Connects a HeaderViewHolder to the bookmark header layout: the constructor fills the holder's
 * five view fields from source by id, and unbind sets them back to null so the holder no longer
 * references the views. Each lookup throws if the id is absent or the view has a different type.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkProfiles;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ProfilesBookmarkAdapter$HeaderViewHolder_ViewBinding implements Unbinder
{
  private ProfilesBookmarkAdapter.HeaderViewHolder target;

  public ProfilesBookmarkAdapter$HeaderViewHolder_ViewBinding(ProfilesBookmarkAdapter.HeaderViewHolder target,
      View source) {
    this.target = target;

    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.tvSavedType = Utils.findRequiredViewAsType(source, R.id.tvSavedType, "field 'tvSavedType'", MpTextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'", CBadgeView.class);
    target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", MpTextView.class);
    target.rlBookmarkHeader = Utils.findRequiredViewAsType(source, R.id.rlBookmarkHeader, "field 'rlBookmarkHeader'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProfilesBookmarkAdapter.HeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind on this object reaches the null check and
    // throws instead of running twice.
    this.target = null;

    target.root = null;
    target.tvSavedType = null;
    target.tvCount = null;
    target.tvEdit = null;
    target.rlBookmarkHeader = null;
  }
}
