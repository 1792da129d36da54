/*
 * Wires a HomeFragment to its inflated layout. The constructor looks up each required view by id
 * in the source view, stores it in the fragment's fields, and attaches click handlers to the
 * search bar, QR code icon and header. Each lookup throws an exception naming the field when the
 * id is absent, so the layout must contain every listed view. The three clickable views are also
 * kept in this object's own fields, so unbind can still detach their listeners after it has
 * cleared the fragment's references. Construction must come before unbind, and unbind may run only
 * once.
 */
package com.wellatia.main.v7_mvp.home;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CustomViewPager;
import com.wellatia.main.shared.view.textview.MpTextView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind finds null and throws.
   */
  private HomeFragment target;

  /**
   * Kept apart from the fragment's headerView field so unbind can still remove the click listener
   * after nulling target.headerView.
   */
  private View headerView;

  /**
   * Holds the search bar view only so unbind can clear its click listener.
   */
  private View clSearchView;

  /**
   * Holds the QR code view only so unbind can clear its click listener.
   */
  private View imgQrCodeView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    View view;

    // The description names both the field and the handler, so a missing id reports both.
    view = Utils.findRequiredView(source, R.id.clSearch, "field 'clSearch' and method 'onSearchClicked'");
    // castView throws if the found view is not a ConstraintLayout.
    target.clSearch = Utils.castView(view, R.id.clSearch, "field 'clSearch'", ConstraintLayout.class);
    clSearchView = view;
    // Butter Knife's debouncing listener ignores further clicks until the next frame, so a rapid
    // double tap calls onSearchClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClicked();
      }
    });
    target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
    target.vpBanner = Utils.findRequiredViewAsType(source, R.id.vpBanner, "field 'vpBanner'", CustomViewPager.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
    target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.imgQrCode, "field 'imgQrCode' and method 'onQrCodeClicked'");
    target.imgQrCode = Utils.castView(view, R.id.imgQrCode, "field 'imgQrCode'", ImageView.class);
    imgQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQrCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.headerView, "field 'headerView' and method 'onHeaderClicked'");
    // headerView is bound as a plain View, so no type check applies.
    target.headerView = view;
    headerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderClicked();
      }
    });
    target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", CoordinatorLayout.class);
    // The fragment's tvPost field receives the view whose id is tvPlaceholder.
    target.tvPost = Utils.findRequiredViewAsType(source, R.id.tvPlaceholder, "field 'tvPost'", MpTextView.class);
    target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", MpTextView.class);
    target.nsvEmptyStateWrapper = Utils.findRequiredViewAsType(source, R.id.nsvEmptyStateWrapper, "field 'nsvEmptyStateWrapper'", NestedScrollView.class);
    target.ivEmptyState = Utils.findRequiredViewAsType(source, R.id.ivEmptyState, "field 'ivEmptyState'", ImageView.class);
    target.tvEmptyStateTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateTitle, "field 'tvEmptyStateTitle'", MpTextView.class);
    target.tvEmptyStateSubTitle = Utils.findRequiredViewAsType(source, R.id.tvEmptyStateSubTitle, "field 'tvEmptyStateSubTitle'", MpTextView.class);
    target.rvModulePreview = Utils.findRequiredViewAsType(source, R.id.rvModulePreview, "field 'rvModulePreview'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target serves as the bound flag, so unbinding twice is rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.clSearch = null;
    target.rvFeed = null;
    target.vpBanner = null;
    target.appBarLayout = null;
    target.imgProfile = null;
    target.imgSearch = null;
    target.imgQrCode = null;
    target.headerView = null;
    target.clRoot = null;
    target.tvPost = null;
    target.tvSearch = null;
    target.nsvEmptyStateWrapper = null;
    target.ivEmptyState = null;
    target.tvEmptyStateTitle = null;
    target.tvEmptyStateSubTitle = null;
    target.rvModulePreview = null;

    // The anonymous listeners capture the fragment, so removing them from the retained views drops
    // those references.
    clSearchView.setOnClickListener(null);
    clSearchView = null;
    imgQrCodeView.setOnClickListener(null);
    imgQrCodeView = null;
    headerView.setOnClickListener(null);
    headerView = null;
  }
}
