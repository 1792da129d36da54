/*
 * Fills the four @BindView fields of a ProjectorListFragment from its inflated view and clears
 * them again. The constructor looks up each id in the source view and fails with a message naming
 * the field if the view is missing or of another type. unbind clears the fields once, and a second
 * call returns early.
 */
package com.wellatia.main.v7_mvp.projector;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class ProjectorListFragment_ViewBinding implements Unbinder {
  private ProjectorListFragment target;

  public ProjectorListFragment_ViewBinding(ProjectorListFragment target, View source) {
    this.target = target;

    // Every id must exist in the layout passed as source; the quoted name only labels the error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvProjector = Utils.findRequiredViewAsType(source, R.id.rvProjector, "field 'rvProjector'", RecyclerView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
  }

  @Override
  public void unbind() {
    ProjectorListFragment target = this.target;
    if (target == null) {
      return;
    }
    this.target = null;

    target.llRoot = null;
    target.mSwipeRefreshLayout = null;
    target.rvProjector = null;
    target.csvSkeletonView = null;
  }
}
