/*
 * Connects a FooterViewHolder to its layout: the constructor looks up the loading frame, error
 * layout, progress bar and reload text by id and stores them in the holder's fields, and unbind
 * clears them again. Butter Knife's findRequiredViewAsType throws when a view is missing or is of
 * another type, so the footer layout must contain all four ids.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkProfiles;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class ProfilesBookmarkAdapter$FooterViewHolder_ViewBinding implements Unbinder
{
  private ProfilesBookmarkAdapter.FooterViewHolder target;

  public ProfilesBookmarkAdapter$FooterViewHolder_ViewBinding(ProfilesBookmarkAdapter.FooterViewHolder target, View source) {
    this.target = target;

    target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field 'loadingFrameLayout'", FrameLayout.class);
    target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field 'errorRelativeLayout'", RelativeLayout.class);
    target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.smoothProgressBar, "field 'smoothProgressBar'", CircularProgressBar.class);
    target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ProfilesBookmarkAdapter.FooterViewHolder target = this.target;
    // A second unbind call finds target already null and throws, because the first call cleared it
    // before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadingFrameLayout = null;
    target.errorRelativeLayout = null;
    target.smoothProgressBar = null;
    target.reloadTv = null;
  }
}
