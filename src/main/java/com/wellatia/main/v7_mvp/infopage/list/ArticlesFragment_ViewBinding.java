package com.wellatia.main.v7_mvp.infopage.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class ArticlesFragment_ViewBinding implements Unbinder {
  private ArticlesFragment target;

  public ArticlesFragment_ViewBinding(ArticlesFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = butterknife.a.b_2.b(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvArticle = butterknife.a.b_2.b(source, R.id.rvArticle, "field 'rvArticle'", RecyclerView.class);
    target.llRoot = butterknife.a.b_2.b(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llEmptyState = butterknife.a.b_2.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = butterknife.a.b_2.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }
}
