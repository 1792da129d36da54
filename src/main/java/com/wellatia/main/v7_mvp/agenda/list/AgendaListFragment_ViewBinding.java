/*
 * Wires AgendaListFragment's annotated view fields and its calendar-button click handler to views
 * found in an inflated layout. The constructor looks up each id and assigns it to the fragment.
 * unbind reverses this by nulling every field and detaching the click listener. The two calls form
 * a pair, with unbind allowed once per binding.
 */
package com.wellatia.main.v7_mvp.agenda.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.CFloatingActionButton;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class AgendaListFragment_ViewBinding implements Unbinder {
    private AgendaListFragment target;

    private View addToCalendarView;

    @UiThread
    public AgendaListFragment_ViewBinding(final AgendaListFragment target, View source) {
        this.target = target;

        // Each required lookup throws an IllegalStateException naming the field if the id is
        // missing or the view has the wrong type.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", ConstraintLayout.class);
        target.rvDay = Utils.findRequiredViewAsType(source, R.id.rvDay, "field 'rvDay'", RecyclerView.class);
        target.rvTag = Utils.findRequiredViewAsType(source, R.id.rvTag, "field 'rvTag'", RecyclerView.class);
        target.rvAgenda = Utils.findRequiredViewAsType(source, R.id.rvAgenda, "field 'rvAgenda'", RecyclerView.class);
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.llSkeletonWrapper = Utils.findRequiredViewAsType(source, R.id.llSkeletonWrapper, "field 'llSkeletonWrapper'", LinearLayout.class);

        // Looked up without a cast first, so the same view serves both the field and the click
        // listener kept in addToCalendarView.
        View cfabAddToCalendarButton = Utils.findRequiredView(source, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar' and method 'onAddToCalendarClicked'");
        target.cfabAddToCalendar = Utils.castView(cfabAddToCalendarButton, R.id.cfabAddToCalendar, "field 'cfabAddToCalendar'", CFloatingActionButton.class);
        addToCalendarView = cfabAddToCalendarButton;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // handled, so rapid taps call onAddToCalendarClicked once.
        addToCalendarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View arg0) {
                target.onAddToCalendarClicked();
            }
        });

        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.csvTagLayout = Utils.findRequiredViewAsType(source, R.id.csvTagLayout, "field 'csvTagLayout'", CSkeletonView.class);
        // No type check is made, since the field is a plain View.
        target.vTabPlaceHolder = Utils.findRequiredView(source, R.id.vTabPlaceHolder, "field 'vTabPlaceHolder'");
    }

    @Override
    @CallSuper
    public void unbind() {
        AgendaListFragment target = this.target;
        // A second unbind fails here instead of silently clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.rvDay = null;
        target.rvTag = null;
        target.rvAgenda = null;
        target.llEmptyState = null;
        target.llSkeletonWrapper = null;
        target.cfabAddToCalendar = null;
        target.swipeRefreshLayout = null;
        target.csvTagLayout = null;
        target.vTabPlaceHolder = null;

        // Removing the listener stops the view from keeping the fragment reachable through it.
        addToCalendarView.setOnClickListener(null);
        addToCalendarView = null;
    }
}
