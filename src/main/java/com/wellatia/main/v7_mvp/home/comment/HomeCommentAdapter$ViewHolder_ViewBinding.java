/*
 * Wires one comment row's views into a HomeCommentAdapter.ViewHolder through ButterKnife and later
 * releases them. The constructor looks up each view by id inside the row, assigns it to the
 * holder's field and routes taps on the delete icon to the holder's onDeleteClick. unbind clears
 * those fields and the click listener. The holder's constructor triggers this binding through
 * ButterKnife.bind, so the fields are usable as soon as the holder exists.
 */
package com.wellatia.main.v7_mvp.home.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.daimajia.swipe.SwipeLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.ExpandableTextView;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class HomeCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; a null value marks the binding as already cleared.
   */
  private HomeCommentAdapter.ViewHolder target;

  /**
   * Kept so unbind can detach the click listener from the delete icon.
   */
  private View imgDeleteView;

  public HomeCommentAdapter$ViewHolder_ViewBinding(final HomeCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A required lookup: if the row layout lacks this id, ButterKnife fails with an exception
    // built from the quoted description instead of leaving the field null.
    target.mSwipeLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeLayout.class);
    // The description names both the field and the onDeleteClick method, since this one lookup
    // feeds the field and the click listener.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onDeleteClick'");
    target.imgDelete = butterknife.internal.Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // Taps go through ButterKnife's debouncing listener, so a rapid second tap is dropped rather
    // than asking to delete the same comment twice.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onDeleteClick(clicked);
      }
    });
    target.bottom_wrapper = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
    target.rlCanvasComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rlCanvasComment, "field 'rlCanvasComment'", RelativeLayout.class);
    target.tvCaption = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", ExpandableTextView.class);
    target.imgProfile = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ProfileImageView.class);
    target.tvTimestamp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTimestamp, "field 'tvTimestamp'", MpTextView.class);
    target.imgNewComment = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgNewComment, "field 'imgNewComment'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeCommentAdapter.ViewHolder target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeLayout = null;
    target.imgDelete = null;
    target.bottom_wrapper = null;
    target.rlCanvasComment = null;
    target.tvCaption = null;
    target.imgProfile = null;
    target.tvTimestamp = null;
    target.imgNewComment = null;

    // Removing the listener drops the reference from the icon to the holder that this anonymous
    // class keeps.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
