/*
 * Fills the fragment's five bound view fields by looking up each id in the inflated layout, and
 * clears them again on unbind. ButterKnife's findRequiredViewAsType throws when an id is missing
 * or the view has another type, so the layout and the field types must agree.
 */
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

    target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvArticle = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvArticle, "field 'rvArticle'", RecyclerView.class);
    target.llRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.llEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    ArticlesFragment target = this.target;
    // The target is cleared first, so a second unbind call does nothing. Nulling the fields stops
    // the fragment from holding views after they are torn down.
    if (!(target == null)) {
      this.target = null;
      target.mSwipeRefreshLayout = null;
      target.rvArticle = null;
      target.llRoot = null;
      target.llEmptyState = null;
      target.csvSkeletonView = null;
    }
  }
}
