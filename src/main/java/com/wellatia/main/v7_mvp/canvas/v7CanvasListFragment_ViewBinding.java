/*
 * Binds the canvas list fragment's fields to views in its layout by id and wires three click
 * handlers, using butterknife helpers. The constructor must run after the layout exists, because
 * every lookup is required and fails if a view is missing or of the wrong type. unbind reverses
 * this: it nulls every field, detaches the three listeners and drops the fragment reference, so
 * the fragment stops holding its views.
 */
package com.wellatia.main.v7_mvp.canvas;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class v7CanvasListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which makes a second unbind call do nothing.
   */
  private v7CanvasListFragment target;

  /**
   * These three views are kept only so unbind can remove their click listeners.
   */
  private View llNewPostsView;

  private View rlListModeView;

  private View rlGridModeView;

  public v7CanvasListFragment_ViewBinding(final v7CanvasListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // or the view cannot be cast to the given class.
    target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.swipeRefreshCanvasList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshCanvasList, "field 'swipeRefreshCanvasList'", SwipeRefreshLayout.class);
    target.rvCanvasList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvCanvasList, "field 'rvCanvasList'", RecyclerView.class);
    target.swipeRefreshCanvasGrid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshCanvasGrid, "field 'swipeRefreshCanvasGrid'", SwipeRefreshLayout.class);
    target.rvCanvasGrid = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvCanvasGrid, "field 'rvCanvasGrid'", RecyclerView.class);
    target.fabUpload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.fabUpload, "field 'fabUpload'", FloatingActionButton.class);
    target.swipeRefreshEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.swipeRefreshEmptyState, "field 'swipeRefreshEmptyState'", SwipeRefreshLayout.class);
    target.llEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.tvNewPosts = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvNewPosts, "field 'tvNewPosts'", MpTextView.class);
    // One lookup serves both the field and the click wiring, so the field and the listener share
    // the same view.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.llNewPosts, "field 'llNewPosts' and method 'onClickNewPosts'");
    target.llNewPosts = butterknife.internal.Utils.castView(view, R.id.llNewPosts, "field 'llNewPosts'", LinearLayout.class);
    llNewPostsView = view;
    // A butterknife debouncing listener drops a click that arrives before its posted re-enable has
    // run, and that flag is shared by all such listeners, so quick taps on any two of these views
    // count once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickNewPosts();
      }
    });
    target.ivArrowUp = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivArrowUp, "field 'ivArrowUp'", ImageView.class);
    // Tapping the list-mode row calls onListModeClick on the fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlListMode, "field 'rlListMode' and method 'onListModeClick'");
    target.rlListMode = butterknife.internal.Utils.castView(view, R.id.rlListMode, "field 'rlListMode'", RelativeLayout.class);
    rlListModeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onListModeClick();
      }
    });
    // Tapping the grid-mode row calls onGridModeClick on the fragment.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.rlGridMode, "field 'rlGridMode' and method 'onGridModeClick'");
    target.rlGridMode = butterknife.internal.Utils.castView(view, R.id.rlGridMode, "field 'rlGridMode'", RelativeLayout.class);
    rlGridModeView = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onGridModeClick();
      }
    });
    // Plain View fields, so no cast is made.
    target.vListMode = butterknife.internal.Utils.findRequiredView(source, R.id.vListMode, "field 'vListMode'");
    target.vGridMode = butterknife.internal.Utils.findRequiredView(source, R.id.vGridMode, "field 'vGridMode'");
    target.imgGridMode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgGridMode, "field 'imgGridMode'", ImageView.class);
    target.imgListMode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.imgListMode, "field 'imgListMode'", ImageView.class);
    target.actionBar = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.actionBar, "field 'actionBar'", LinearLayout.class);
    target.csvSkeletonView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    v7CanvasListFragment target = this.target;
    // Guards against unbinding twice or after the target was already released.
    if (!(target == null)) {
      // The reference is cleared first, so a later call sees null and returns at once.
      this.target = null;
      target.root = null;
      target.swipeRefreshCanvasList = null;
      target.rvCanvasList = null;
      target.swipeRefreshCanvasGrid = null;
      target.rvCanvasGrid = null;
      target.fabUpload = null;
      target.swipeRefreshEmptyState = null;
      target.llEmptyState = null;
      target.tvNewPosts = null;
      target.llNewPosts = null;
      target.ivArrowUp = null;
      target.rlListMode = null;
      target.rlGridMode = null;
      target.vListMode = null;
      target.vGridMode = null;
      target.imgGridMode = null;
      target.imgListMode = null;
      target.actionBar = null;
      target.csvSkeletonView = null;
      // Removing the listeners stops these views from calling into a fragment whose fields are now
      // null.
      this.llNewPostsView.setOnClickListener(null);
      this.llNewPostsView = null;
      this.rlListModeView.setOnClickListener(null);
      this.rlListModeView = null;
      this.rlGridModeView.setOnClickListener(null);
      this.rlGridModeView = null;
    }
  }
}
