/*
 * Wires the fragment's annotated view fields to the views in its inflated layout; ButterKnife.bind
 * in the fragment looks this class up by name. The constructor finds each of the ten views by id
 * in the source view, checks its type and assigns it to the matching field. unbind nulls the same
 * fields and forgets the target, so bindings can be cleared only once.
 */
package com.wellatia.main.v7_mvp.personnel.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class V7PersonnelListFragment_ViewBinding implements Unbinder {

    private V7PersonnelListFragment target;

    public V7PersonnelListFragment_ViewBinding(V7PersonnelListFragment target, View source) {
        this.target = target;
        // findRequiredViewAsType throws IllegalStateException, naming the field, when the id is
        // missing from the layout or the view has another type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
        target.llSearchWrapper = Utils.findRequiredViewAsType(source, R.id.llSearchWrapper, "field 'llSearchWrapper'", LinearLayout.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.llSearch = Utils.findRequiredViewAsType(source, R.id.llSearch, "field 'llSearch'", LinearLayout.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mSwipeRefreshLayout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
        target.ivSearch = Utils.findRequiredViewAsType(source, R.id.ivSearch, "field 'ivSearch'", ImageView.class);
        target.tvSearch = Utils.findRequiredViewAsType(source, R.id.tvSearch, "field 'tvSearch'", MpTextView.class);
        target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rvCategory, "field 'rvCategory'", RecyclerView.class);
        target.rvPersonnel = Utils.findRequiredViewAsType(source, R.id.rvPersonnel, "field 'rvPersonnel'", RecyclerView.class);
        target.csvSkeletonView = Utils.findRequiredViewAsType(source, R.id.csvSkeletonView, "field 'csvSkeletonView'", CSkeletonView.class);
    }

    @Override
    public void unbind() {
        V7PersonnelListFragment target = this.target;
        // A second unbind throws instead of silently clearing an already cleared fragment.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.llSearchWrapper = null;
        target.llEmptyState = null;
        target.llSearch = null;
        target.mSwipeRefreshLayout = null;
        target.ivSearch = null;
        target.tvSearch = null;
        target.rvCategory = null;
        target.rvPersonnel = null;
        target.csvSkeletonView = null;
    }
}
