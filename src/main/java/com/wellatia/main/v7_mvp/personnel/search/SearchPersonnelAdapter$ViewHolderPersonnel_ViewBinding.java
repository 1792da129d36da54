/*
 * Connects a personnel row's view holder to its layout and click handling. The constructor finds
 * the required views by id, assigns them to the holder's fields, and routes clicks on the root
 * layout to the holder's onClick through ButterKnife's DebouncingOnClickListener. rootView keeps
 * that root view so unbind can remove the listener. unbind then clears every bound field and the
 * target, so a repeat call has no effect.
 */
package com.wellatia.main.v7_mvp.personnel.search;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class SearchPersonnelAdapter$ViewHolderPersonnel_ViewBinding implements Unbinder {
  private SearchPersonnelAdapter.ViewHolderPersonnel target;

  /**
   * Kept only so unbind can take off the click listener set on the root view.
   */
  private View rootView;

  public SearchPersonnelAdapter$ViewHolderPersonnel_ViewBinding(
      final SearchPersonnelAdapter.ViewHolderPersonnel target, View source) {
    this.target = target;

    View view;
    // The root is looked up once as a plain View for the listener and then cast for the field. The
    // message names both uses in case the view is missing.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
    target.root = butterknife.internal.Utils.castView(view, R.id.root, "field 'root'", ConstraintLayout.class);
    rootView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    target.ivProfile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgProfilePic, "field 'ivProfile'", ImageView.class);
    target.tvName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
    target.tvDepartment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDepartment, "field 'tvDepartment'", MpTextView.class);
    target.imgInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SearchPersonnelAdapter.ViewHolderPersonnel target = this.target;
    if (!(target == null)) {
      this.target = null;
      target.root = null;
      target.ivProfile = null;
      target.tvName = null;
      target.tvDepartment = null;
      target.imgInfo = null;
      // The listener is removed before rootView is dropped, so the row view no longer refers back
      // to the holder.
      this.rootView.setOnClickListener(null);
      this.rootView = null;
    }
  }
}
