/*
 * Binds the comment screen's views into HomeCommentFragment's fields with ButterKnife and releases
 * them again. The constructor looks up each annotated view by id in the inflated layout and routes
 * post-button taps to onPostClicked. unbind nulls those fields and removes the click listener.
 * ButterKnife.bind in onCreateView runs this constructor before the fragment's setup methods,
 * which read these fields.
 */
package com.wellatia.main.v7_mvp.home.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class HomeCommentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind; unbind treats null as a sign that it already
   * ran.
   */
  private HomeCommentFragment target;

  /**
   * Kept so unbind can detach the click listener from the post button.
   */
  private View tvPostView;

  public HomeCommentFragment_ViewBinding(final HomeCommentFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception built from the quoted description if the layout
    // lacks the id, so a layout change that drops a view fails at bind time rather than later.
    target.rlRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", ConstraintLayout.class);
    target.llEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", LinearLayout.class);
    target.rlComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.imgProfile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ProfileImageView.class);
    target.ivEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
    target.rvComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    target.tvEmptyStateTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmptyStateTitle, "field 'tvEmptyStateTitle'", MpTextView.class);
    // The description names both the field and the onPostClicked method, since this one lookup
    // feeds the field and the click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onPostClicked'");
    target.tvPost = butterknife.internal.Utils.castView(view, R.id.tvPost, "field 'tvPost'", CButton.class);
    tvPostView = view;
    // ButterKnife's debouncing listener drops a rapid second tap, so one quick double tap posts
    // the comment only once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onPostClicked();
      }
    });
    target.tvEmptyStateSubTitle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvEmptyStateSubTitle, "field 'tvEmptyStateSubTitle'", MpTextView.class);
    target.etComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", CEditText.class);
  }

  @Override
  public void unbind() {
    HomeCommentFragment target = this.target;
    // Calling unbind a second time fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.llEmptyState = null;
    target.rlComment = null;
    target.imgProfile = null;
    target.ivEmptyState = null;
    target.rvComment = null;
    target.tvEmptyStateTitle = null;
    target.tvPost = null;
    target.tvEmptyStateSubTitle = null;
    target.etComment = null;

    // Removing the listener drops the reference from the button to the fragment that this
    // anonymous class keeps.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
