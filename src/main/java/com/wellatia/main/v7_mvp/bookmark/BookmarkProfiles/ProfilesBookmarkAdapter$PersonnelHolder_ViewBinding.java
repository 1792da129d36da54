/*
 * Connects a PersonnelHolder to its row layout and wires a tap on the row to goToPersonnelDetail.
 * The constructor assigns the six view fields by id and keeps the root view in rootView, so unbind
 * can remove the click listener it attached. Unbind then nulls every field and may run only once
 * per binding.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkProfiles;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class ProfilesBookmarkAdapter$PersonnelHolder_ViewBinding implements Unbinder
{
  private ProfilesBookmarkAdapter.PersonnelHolder target;

  /**
   * Held apart from target.root because unbind nulls the holder's fields before it detaches the
   * listener.
   */
  private View rootView;

  public ProfilesBookmarkAdapter$PersonnelHolder_ViewBinding(final ProfilesBookmarkAdapter.PersonnelHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'goToPersonnelDetail'");
    target.root = Utils.castView(view, R.id.root, "field 'root'", ConstraintLayout.class);
    rootView = view;
    // The debouncing listener drops taps that follow another too closely, so a quick double tap
    // opens the detail screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.goToPersonnelDetail();
      }
    });
    target.imgProfilePic = Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'imgProfilePic'", ImageView.class);
    target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'", ImageView.class);
    target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", MpTextView.class);
  }

  @Override
  public void unbind() {
    ProfilesBookmarkAdapter.PersonnelHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.root = null;
    target.imgProfilePic = null;
    target.imgCancel = null;
    target.imgInfo = null;
    target.tvName = null;
    target.tvDepartment = null;

    rootView.setOnClickListener(null);
    rootView = null;
  }
}
