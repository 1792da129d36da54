/*
 * Binds DocumentContentFragment's annotated view fields to views in its inflated layout, and
 * routes clicks on the bookmark image to onBookmarkClicked. The constructor fills every field from
 * the source view, and unbind later clears them again and removes the click listener.
 */
package com.wellatia.main.v7_mvp.documents.content;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class DocumentContentFragment_ViewBinding implements Unbinder {
  private DocumentContentFragment target;

  private View imgBookmarkView;

  /**
   * Each required lookup fails at once when its view id is missing from the layout or has the
   * wrong type, so the layout must contain all eight views.
   */
  public DocumentContentFragment_ViewBinding(final DocumentContentFragment target, View source) {
    this.target = target;

    target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    target.rvProjectContent = Utils.findRequiredViewAsType(source, R.id.rvProjectContent, "field 'rvProjectContent'", RecyclerView.class);
    target.rlProjectContent = Utils.findRequiredViewAsType(source, R.id.rlProjectContent, "field 'rlProjectContent'", RelativeLayout.class);
    target.tvProjectName = Utils.findRequiredViewAsType(source, R.id.project_name, "field 'tvProjectName'", MpTextView.class);
    View view;
    // The bookmark view is fetched once, used both for the field and for the click binding, and
    // kept in imgBookmarkView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.imgBookmark, "field 'imgBookmark' and method 'onBookmarkClicked'");
    target.imgBookmark = Utils.castView(view, R.id.imgBookmark, "field 'imgBookmark'", ImageView.class);
    imgBookmarkView = view;
    // A debouncing listener drops clicks that arrive in quick succession, so one tap toggles the
    // bookmark only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBookmarkClicked();
      }
    });
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.llRoot, "field 'llRoot'", LinearLayout.class);
  }

  /**
   * The target is cleared first, so a second unbind throws instead of running twice. Afterwards
   * all eight view fields are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    DocumentContentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llEmptyState = null;
    target.rvProjectContent = null;
    target.rlProjectContent = null;
    target.tvProjectName = null;
    target.imgBookmark = null;
    target.mSwipeRefreshLayout = null;
    target.csvSkeletonView = null;
    target.llRoot = null;

    imgBookmarkView.setOnClickListener(null);
    imgBookmarkView = null;
  }
}
