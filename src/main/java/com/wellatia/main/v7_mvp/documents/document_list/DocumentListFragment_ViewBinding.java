/*
 * Does the ButterKnife view lookups for DocumentListFragment: the constructor fills each @BindView
 * field from the inflated layout, and unbind clears those fields again.
 */
package com.wellatia.main.v7_mvp.documents.document_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class DocumentListFragment_ViewBinding implements Unbinder {
  private DocumentListFragment target;

  public DocumentListFragment_ViewBinding(DocumentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field in its message, when the id is missing from
    // the layout or the view has another type.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.activity_projectlist, "field 'llRoot'", LinearLayout.class);
    target.rvProjectList = Utils.findRequiredViewAsType(source, R.id.listview_projectlist_projects, "field 'rvProjectList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    DocumentListFragment target = this.target;
    // A second unbind does nothing, because target is set to null on the first call.
    if (!(target == null)) {
      this.target = null;
      // Clearing the fields drops the fragment's references to the views while the fragment object
      // itself stays alive.
      target.llRoot = null;
      target.rvProjectList = null;
      target.mSwipeRefreshLayout = null;
      target.llEmptyState = null;
      target.csvSkeletonView = null;
    }
  }
}
