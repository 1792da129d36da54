package com.wellatia.main.v7_mvp.documents.folder_list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class FolderListFragment_ViewBinding implements Unbinder {
    private FolderListFragment target;

    public FolderListFragment_ViewBinding(FolderListFragment target, View source) {
        this.target = target;
        // The string names the target field for each lookup.
        target.llRoot = Utils.b(source, R.id.activity_projectlist, "field 'llRoot'", LinearLayout.class);
        target.rvProjectList = Utils.b(source, R.id.listview_projectlist_projects, "field 'rvProjectList'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.b(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.llEmptyState = Utils.b(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.csvSkeletonView = Utils.b(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    }
}
