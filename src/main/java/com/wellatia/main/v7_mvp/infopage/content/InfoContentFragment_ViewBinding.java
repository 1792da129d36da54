/*
 * Connects the fragment's view fields to the views of its inflated layout by id. Each lookup
 * checks the view's type and fails with the field name in the message when the view is missing.
 * unbind clears these fields and the target so the fragment no longer holds the views.
 */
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

  /**
   * Runs from ButterKnife.bind in onCreateView, so the fields are set before any setup code reads
   * them.
   */
  public InfoContentFragment_ViewBinding(InfoContentFragment target, View source) {
    this.target = target;

    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.rvInfoPage = Utils.findRequiredViewAsType(source, R.id.rvInfoPage, "field 'rvInfoPage'", RecyclerView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    InfoContentFragment target = this.target;
    // A second unbind finds the target already null and does nothing.
    if (!(target == null)) {
      this.target = null;
      target.llEmptyState = null;
      target.root = null;
      target.rvInfoPage = null;
      target.csvSkeletonView = null;
      target.swipeRefreshLayout = null;
    }
  }
}
