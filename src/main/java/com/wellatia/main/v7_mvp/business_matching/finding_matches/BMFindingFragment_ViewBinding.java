/*
 * Connects the fragment's seven view fields to views in its inflated layout and releases them on
 * unbind. The fragment's methods use these fields without null checks, so they hold views only
 * between this constructor and unbind.
 */
package com.wellatia.main.v7_mvp.business_matching.finding_matches;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class BMFindingFragment_ViewBinding implements Unbinder {
  private BMFindingFragment target;

  public BMFindingFragment_ViewBinding(BMFindingFragment target, View source) {
    this.target = target;

    // All seven lookups are required: a layout that lacks one of these ids, or holds a view of
    // another class under it, fails here before onCreateView themes the views.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rlBmFinding = Utils.findRequiredViewAsType(source, R.id.rlBmFinding, "field 'rlBmFinding'", RelativeLayout.class);
    target.contentList = Utils.findRequiredViewAsType(source, R.id.rv_bm_finding, "field 'contentList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bm_finding, "field 'progressBar'", ProgressBar.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.mHeader = Utils.findRequiredViewAsType(source, R.id.text_bm_findingheader, "field 'mHeader'", MpTextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding drops its own reference first; a repeat call then finds
    // null and throws instead of clearing again.
    BMFindingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines every fragment view field is null, so any later fragment code that touches
    // a view, such as a network listener, would meet a null reference.
    target.swipeRefreshLayout = null;
    target.rlBmFinding = null;
    target.contentList = null;
    target.progressBar = null;
    target.root = null;
    target.llEmptyState = null;
    target.mHeader = null;
  }
}
