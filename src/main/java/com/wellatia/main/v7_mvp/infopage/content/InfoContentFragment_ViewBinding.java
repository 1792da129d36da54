package com.wellatia.main.v7_mvp.infopage.content;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class InfoContentFragment_ViewBinding implements Unbinder {
  private InfoContentFragment target;

  public InfoContentFragment_ViewBinding(InfoContentFragment target, View source) {
    this.target = target;

    target.llEmptyState = Utils.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.root = Utils.b(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rvInfoPage = Utils.b(source, R.id.rvInfoPage, "field 'rvInfoPage'", RecyclerView.class);
    target.csvSkeletonView = Utils.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.swipeRefreshLayout = Utils.b(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

}
