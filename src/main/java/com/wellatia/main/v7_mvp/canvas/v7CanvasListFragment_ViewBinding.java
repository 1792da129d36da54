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

/**
 * Binds the views of the canvas list fragment into the target's fields and wires three click
 * handlers. The fields this class sets on target must be reachable from this package, so they
 * cannot be private.
 */
public class v7CanvasListFragment_ViewBinding implements Unbinder {
  private v7CanvasListFragment target;

  /**
   * References to the three clickable views are kept as fields of this binding.
   */
  private View llNewPostsView;

  private View rlListModeView;

  private View rlGridModeView;

  public v7CanvasListFragment_ViewBinding(final v7CanvasListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup passes the view id, the field name as text and the expected class.
    target.root = butterknife.a.b_2.b(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.swipeRefreshCanvasList = butterknife.a.b_2.b(source, R.id.swipeRefreshCanvasList, "field 'swipeRefreshCanvasList'", SwipeRefreshLayout.class);
    target.rvCanvasList = butterknife.a.b_2.b(source, R.id.rvCanvasList, "field 'rvCanvasList'", RecyclerView.class);
    target.swipeRefreshCanvasGrid = butterknife.a.b_2.b(source, R.id.swipeRefreshCanvasGrid, "field 'swipeRefreshCanvasGrid'", SwipeRefreshLayout.class);
    target.rvCanvasGrid = butterknife.a.b_2.b(source, R.id.rvCanvasGrid, "field 'rvCanvasGrid'", RecyclerView.class);
    target.fabUpload = butterknife.a.b_2.b(source, R.id.fabUpload, "field 'fabUpload'", FloatingActionButton.class);
    target.swipeRefreshEmptyState = butterknife.a.b_2.b(source, R.id.swipeRefreshEmptyState, "field 'swipeRefreshEmptyState'", SwipeRefreshLayout.class);
    target.llEmptyState = butterknife.a.b_2.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.tvNewPosts = butterknife.a.b_2.b(source, R.id.tvNewPosts, "field 'tvNewPosts'", MpTextView.class);
    // A clickable view is looked up once. That same instance becomes the target field and gets the
    // listener.
    view = butterknife.a.b_2.a(source, R.id.llNewPosts, "field 'llNewPosts' and method 'onClickNewPosts'");
    target.llNewPosts = butterknife.a.b_2.c(view, R.id.llNewPosts, "field 'llNewPosts'", LinearLayout.class);
    llNewPostsView = view;
    // The clicked view is ignored, and the target method takes no argument.
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onClickNewPosts();
      }
    });
    target.ivArrowUp = butterknife.a.b_2.b(source, R.id.ivArrowUp, "field 'ivArrowUp'", ImageView.class);
    view = butterknife.a.b_2.a(source, R.id.rlListMode, "field 'rlListMode' and method 'onListModeClick'");
    target.rlListMode = butterknife.a.b_2.c(view, R.id.rlListMode, "field 'rlListMode'", RelativeLayout.class);
    rlListModeView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onListModeClick();
      }
    });
    view = butterknife.a.b_2.a(source, R.id.rlGridMode, "field 'rlGridMode' and method 'onGridModeClick'");
    target.rlGridMode = butterknife.a.b_2.c(view, R.id.rlGridMode, "field 'rlGridMode'", RelativeLayout.class);
    rlGridModeView = view;
    view.setOnClickListener(new butterknife.a.a_2() {
      @Override
      public void a(View clickedView) {
        target.onGridModeClick();
      }
    });
    // These two are kept as plain Views with no class given.
    target.vListMode = butterknife.a.b_2.a(source, R.id.vListMode, "field 'vListMode'");
    target.vGridMode = butterknife.a.b_2.a(source, R.id.vGridMode, "field 'vGridMode'");
    target.imgGridMode = butterknife.a.b_2.b(source, R.id.imgGridMode, "field 'imgGridMode'", ImageView.class);
    target.imgListMode = butterknife.a.b_2.b(source, R.id.imgListMode, "field 'imgListMode'", ImageView.class);
    target.actionBar = butterknife.a.b_2.b(source, R.id.actionBar, "field 'actionBar'", LinearLayout.class);
    target.csvSkeletonView = butterknife.a.b_2.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }
}
