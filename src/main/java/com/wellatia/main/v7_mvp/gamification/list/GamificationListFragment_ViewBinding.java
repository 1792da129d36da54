/*
 * Connects GamificationListFragment's three view fields to views in the inflated layout when
 * ButterKnife.bind runs, and clears them again on unbind. Each lookup is required, so a layout
 * missing root, llEmptyState or rvMission fails at bind time, and the quoted field name appears in
 * the error.
 */
package com.wellatia.main.v7_mvp.gamification.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;

public class GamificationListFragment_ViewBinding implements Unbinder {

    private GamificationListFragment target;

    public GamificationListFragment_ViewBinding(GamificationListFragment target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.rvMission = Utils.findRequiredViewAsType(source, R.id.rvMission, "field 'rvMission'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        GamificationListFragment target = this.target;
        if (!(target == null)) {
            // Clearing target first turns a second unbind call into a no-op.
            this.target = null;
            target.root = null;
            target.llEmptyState = null;
            target.rvMission = null;
        }
    }
}
