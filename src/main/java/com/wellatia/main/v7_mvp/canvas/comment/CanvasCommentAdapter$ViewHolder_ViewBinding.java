/*
 * Connects a comment row's ViewHolder to the views of its inflated layout, then releases them
 * later. The constructor finds each required view by id in the source view, stores it in the
 * holder's field, and routes taps on the delete image to the holder's onDeleteClick. unbind
 * reverses all of this and can succeed only once for each instance.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import at.blogc.android.views.ExpandableTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.ProfileImageView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class CanvasCommentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills. unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private CanvasCommentAdapter.ViewHolder target;

  /**
   * Kept separately so unbind can detach the click listener even after the holder's imgDelete
   * field has been cleared.
   */
  private View imgDeleteView;

  public CanvasCommentAdapter$ViewHolder_ViewBinding(final CanvasCommentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeLayout, "field 'mSwipeLayout'", SwipeLayout.class);
    // The delete image is both a field and a click source, so it is fetched as a plain View first
    // and cast to ImageView afterwards.
    view = Utils.findRequiredView(source, R.id.imgDelete, "field 'imgDelete' and method 'onDeleteClick'");
    target.imgDelete = Utils.castView(view, R.id.imgDelete, "field 'imgDelete'", ImageView.class);
    imgDeleteView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops rapid repeat clicks, before
    // reaching onDeleteClick with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteClick(v);
      }
    });
    target.bottom_wrapper = Utils.findRequiredViewAsType(source, R.id.bottom_wrapper, "field 'bottom_wrapper'", LinearLayout.class);
    target.rlCanvasComment = Utils.findRequiredViewAsType(source, R.id.rlCanvasComment, "field 'rlCanvasComment'", RelativeLayout.class);
    target.tvCaption = Utils.findRequiredViewAsType(source, R.id.tvCaption, "field 'tvCaption'", ExpandableTextView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ProfileImageView.class);
    target.tvTimestamp = Utils.findRequiredViewAsType(source, R.id.tvTimestamp, "field 'tvTimestamp'", MpTextView.class);
    target.imgNewComment = Utils.findRequiredViewAsType(source, R.id.imgNewComment, "field 'imgNewComment'", ImageView.class);
  }

  @Override
  public void unbind() {
    CanvasCommentAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null after the
    // first call.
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

    // Detaching the listener releases the anonymous class's reference to the holder along with the
    // view.
    imgDeleteView.setOnClickListener(null);
    imgDeleteView = null;
  }
}
