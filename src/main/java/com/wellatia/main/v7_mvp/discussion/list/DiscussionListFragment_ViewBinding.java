/*
 * Connects the five @BindView fields of DiscussionListFragment to views in the inflated layout and
 * releases them again. The constructor looks up each id in source and casts the view.
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has another type. unbind
 * nulls the same fields and refuses a second call.
 */
package com.wellatia.main.v7_mvp.discussion.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class DiscussionListFragment_ViewBinding implements Unbinder {
    private DiscussionListFragment target;

    public DiscussionListFragment_ViewBinding(DiscussionListFragment target, View source) {
        this.target = target;

        target.root = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.mSwipeRefreshLayout = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.rvRooms = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rvRooms, "field 'rvRooms'", RecyclerView.class);
        target.llEmptyState = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.csvSkeletonView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    }

    @Override
    public void unbind() {
        DiscussionListFragment target = this.target;
        // target is cleared before the fields are nulled, so a repeated unbind fails at once
        // instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.mSwipeRefreshLayout = null;
        target.rvRooms = null;
        target.llEmptyState = null;
        target.csvSkeletonView = null;
    }
}
