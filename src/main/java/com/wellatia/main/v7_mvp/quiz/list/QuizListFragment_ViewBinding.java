/*
 * Connects QuizListFragment's @BindView fields to views for ButterKnife. The constructor finds
 * each view id in the inflated layout and stores the view in the matching fragment field. unbind
 * clears those fields and its own target reference. Binding must finish before the fragment uses
 * its views, and unbind works only once.
 */
package com.wellatia.main.v7_mvp.quiz.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class QuizListFragment_ViewBinding implements Unbinder {
  private QuizListFragment target;

  public QuizListFragment_ViewBinding(QuizListFragment target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is of another type; the quoted text names the field
    // in that error.
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'llRoot'", LinearLayout.class);
    target.rvRooms = Utils.findRequiredViewAsType(source, R.id.rvRooms, "field 'rvRooms'", RecyclerView.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    QuizListFragment target = this.target;
    // A null target means unbind already ran, so a second call fails instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llRoot = null;
    target.rvRooms = null;
    target.llEmptyState = null;
    target.csvSkeletonView = null;
    target.mSwipeRefreshLayout = null;
  }
}
