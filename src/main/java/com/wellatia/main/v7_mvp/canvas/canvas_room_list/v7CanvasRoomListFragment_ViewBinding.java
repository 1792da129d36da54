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

    target.rvCanvasRoom = Utils.b(source, R.id.rvCanvasRoom, "field 'rvCanvasRoom'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.b(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = Utils.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }
}
