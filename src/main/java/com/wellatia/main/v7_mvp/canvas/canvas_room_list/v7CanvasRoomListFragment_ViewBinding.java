/*
 * Binds the fragment's four view fields to views in its layout and clears them on unbind. The
 * constructor looks up each id in the source view and casts it. It throws an exception naming the
 * field if a view is missing or has another type. After unbind the fields are null, so the
 * fragment must stop using its views first.
 */
package com.wellatia.main.v7_mvp.canvas.canvas_room_list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class v7CanvasRoomListFragment_ViewBinding implements Unbinder {
  private v7CanvasRoomListFragment target;

  public v7CanvasRoomListFragment_ViewBinding(v7CanvasRoomListFragment target, View source) {
    this.target = target;

    target.rvCanvasRoom = Utils.findRequiredViewAsType(source, R.id.rvCanvasRoom, "field 'rvCanvasRoom'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    v7CanvasRoomListFragment target = this.target;
    // Clearing target before the fields makes a second unbind do nothing.
    if (!(target == null)) {
      this.target = null;
      target.rvCanvasRoom = null;
      target.mSwipeRefreshLayout = null;
      target.llEmptyState = null;
      target.csvSkeletonView = null;
    }
  }
}
