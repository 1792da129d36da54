/*
 * Connects the comment fragment's fields to the views of its layout, then releases them. The
 * constructor finds each required view by id, stores it in the fragment, and routes taps on the
 * post button to onPostClicked through a debouncing listener. unbind clears every field, detaches
 * that listener, and may succeed only once.
 */
package com.wellatia.main.v7_mvp.canvas.comment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CButton;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.ProfileImageView;

public class CanvasCommentFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields this object fills. unbind sets it to null, which is how a second call is
   * detected.
   */
  private CanvasCommentFragment target;

  /**
   * Kept so unbind can remove the click listener after the fragment's tvPost field is cleared.
   */
  private View tvPostView;

  public CanvasCommentFragment_ViewBinding(final CanvasCommentFragment target, View source) {
    this.target = target;

    View view;
    target.rlRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'rlRoot'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rlComment, "field 'rlComment'", RelativeLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ProfileImageView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rvComment, "field 'rvComment'", RecyclerView.class);
    // The post button is both a field and a click source, so it is fetched as a plain View and
    // cast to CButton afterwards.
    view = Utils.findRequiredView(source, R.id.tvPost, "field 'tvPost' and method 'onPostClicked'");
    target.tvPost = Utils.castView(view, R.id.tvPost, "field 'tvPost'", CButton.class);
    tvPostView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops rapid repeat clicks, so
    // fast double taps do not post twice through this path.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostClicked();
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.etComment, "field 'etComment'", CEditText.class);
  }

  @Override
  public void unbind() {
    CanvasCommentFragment target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRoot = null;
    target.mSwipeRefreshLayout = null;
    target.llEmptyState = null;
    target.rlComment = null;
    target.imgProfile = null;
    target.rvComment = null;
    target.tvPost = null;
    target.etComment = null;

    // Detaching the listener releases the anonymous class's reference to the fragment.
    tvPostView.setOnClickListener(null);
    tvPostView = null;
  }
}
