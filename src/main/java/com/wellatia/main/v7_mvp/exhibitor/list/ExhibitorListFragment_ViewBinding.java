/*
 * Links the fragment's view fields to the views in its inflated layout, and clears them again. The
 * constructor looks up each of the eleven ids under source and assigns the result to the matching
 * field on target. The typed lookups also check the view's class, and each description string
 * names the field in the error raised for a missing view. unbind nulls the same fields and drops
 * target, so binding and unbinding must happen once each, in that order.
 */
package com.wellatia.main.v7_mvp.exhibitor.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class ExhibitorListFragment_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind, and used as the marker for whether the
     * bindings have already been cleared.
     */
    private ExhibitorListFragment target;

    public ExhibitorListFragment_ViewBinding(ExhibitorListFragment target, View source) {
        this.target = target;

        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", CEditText.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.ivClear, "field 'ivClear'", ImageView.class);
        target.rvExhibitorList = Utils.findRequiredViewAsType(source, R.id.rvExhibitorList, "field 'rvExhibitorList'", RecyclerView.class);
        target.llSearchWrapper = Utils.findRequiredViewAsType(source, R.id.llSearchWrapper, "field 'llSearchWrapper'", LinearLayout.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.rlSearch = Utils.findRequiredViewAsType(source, R.id.rlSearch, "field 'rlSearch'", RelativeLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        // vDivider is a plain View field, so it uses the untyped lookup with no class check.
        target.vDivider = Utils.findRequiredView(source, R.id.vDivider, "field 'vDivider'");
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    }

    @Override
    public void unbind() {
        ExhibitorListFragment target = this.target;
        // A second unbind finds target already null and throws instead of clearing the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields by the fragment throws NullPointerException until it
        // binds again.
        target.etSearch = null;
        target.ivClear = null;
        target.rvExhibitorList = null;
        target.llSearchWrapper = null;
        target.llEmptyState = null;
        target.rlSearch = null;
        target.ivSearch = null;
        target.root = null;
        target.vDivider = null;
        target.swipeRefreshLayout = null;
        target.csvSkeletonView = null;
    }
}
