/*
 * Wires a FeaturedFragment to its inflated layout. The constructor looks up each required view by
 * id and stores it in the fragment's fields. It also attaches tap handlers to the search bar, the
 * profile image and the notification icon, and each handler calls the fragment's matching method.
 * unbind reverses this by clearing the fragment's fields and the three click listeners, so the
 * fragment no longer holds the views. The constructor needs the layout to exist, and unbind
 * belongs before the views are discarded.
 */
package com.wellatia.main.v7_mvp.featured;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CSwipeRefreshLayout;
import com.wellatia.main.shared.view.textview.MpTextView;

public class FeaturedFragment_ViewBinding implements Unbinder {
    /**
     * Nulled in unbind, which makes any later unbind call do nothing.
     */
    private FeaturedFragment target;
    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View searchView;
    private View profileView;
    private View notificationView;

    public FeaturedFragment_ViewBinding(final FeaturedFragment target, View source) {
        this.target = target;
        // Each required lookup fails with the quoted description when the layout lacks the id or
        // the view has another type. A layout change therefore surfaces here rather than as a
        // later null field.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.imgLogo = Utils.findRequiredViewAsType(source, R.id.imgLogo, "field 'imgLogo'", ImageView.class);
        // Looked up as a plain View first because the same view fills a field and also receives
        // the click; castView then gives the typed field.
        View view = Utils.findRequiredView(source, R.id.rlSearch, "field 'rlSearch' and method 'onSearchViewClicked'");
        target.rlSearch = Utils.castView(view, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        this.searchView = view;
        // The debouncing listener absorbs a quick repeated tap, so one burst of taps calls
        // onSearchViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSearchViewClicked();
            }
        });
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", MpTextView.class);
        target.rvOrganisations = Utils.findRequiredViewAsType(source, R.id.rvOrganisations, "field 'rvOrganisations'", RecyclerView.class);
        target.tvOrganisations = Utils.findRequiredViewAsType(source, R.id.tvOrganisations, "field 'tvOrganisations'", MpTextView.class);
        target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", CSwipeRefreshLayout.class);
        target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.sflSkeletonView = Utils.findRequiredViewAsType(source, R.id.sflSkeletonView, "field 'sflSkeletonView'", ShimmerFrameLayout.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.llContent, "field 'llContent'", LinearLayout.class);
        // The local view variable is reused for each clickable view, so its value is saved into a
        // field before it is overwritten.
        view = Utils.findRequiredView(source, R.id.imgProfile, "field 'imgProfile' and method 'onProfileClicked'");
        target.imgProfile = Utils.castView(view, R.id.imgProfile, "field 'imgProfile'", ImageView.class);
        this.profileView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onProfileClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNotification, "field 'imgNotification' and method 'onNotificationClicked'");
        target.imgNotification = Utils.castView(view, R.id.imgNotification, "field 'imgNotification'", ImageView.class);
        this.notificationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onNotificationClicked();
            }
        });
        target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tvNotificationCount, "field 'tvNotificationCount'", MpTextView.class);
        target.imgSearch = Utils.findRequiredViewAsType(source, R.id.imgSearch, "field 'imgSearch'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        FeaturedFragment target = this.target;
        // Only the first call does any work, because target is nulled before the fields are
        // cleared.
        if (!(target == null)) {
            this.target = null;
            target.root = null;
            target.imgLogo = null;
            target.rlSearch = null;
            target.tvSearch = null;
            target.rvOrganisations = null;
            target.tvOrganisations = null;
            target.rvEvents = null;
            target.mSwipeRefreshLayout = null;
            target.nestedScrollView = null;
            target.llEmptyState = null;
            target.sflSkeletonView = null;
            target.llContent = null;
            target.imgProfile = null;
            target.imgNotification = null;
            target.tvNotificationCount = null;
            target.imgSearch = null;
            // The listeners are removed from the views themselves, because each anonymous listener
            // holds the fragment and would keep it reachable through a view that outlives the
            // binding.
            this.searchView.setOnClickListener(null);
            this.searchView = null;
            this.profileView.setOnClickListener(null);
            this.profileView = null;
            this.notificationView.setOnClickListener(null);
            this.notificationView = null;
        }
    }
}
