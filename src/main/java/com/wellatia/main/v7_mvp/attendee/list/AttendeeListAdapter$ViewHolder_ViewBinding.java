/*
 * Wires the attendee row layout to the ViewHolder's fields and its click handler, and undoes that
 * wiring on unbind. The constructor looks up each required view by id and fails fast with the
 * quoted field name when a view is missing or has the wrong type. unbind then clears the same
 * fields and the listener, and may run only once.
 */
package com.wellatia.main.v7_mvp.attendee.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class AttendeeListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private AttendeeListAdapter.ViewHolder target;

    /**
     * Kept so that unbind can detach the click listener from the same root view it was set on.
     */
    private View rootClickView;

    public AttendeeListAdapter$ViewHolder_ViewBinding(final AttendeeListAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.root, "field 'root' and method 'onClick'");
        target.root = Utils.castView(view, R.id.root, "field 'root'", LinearLayout.class);
        rootClickView = view;
        // The debouncing listener drops a repeat click that arrives before it re-enables, so one
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", ImageView.class);
        target.tvRank = Utils.findRequiredViewAsType(source, R.id.tvRank, "field 'tvRank'", MpTextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tvScore, "field 'tvScore'", MpTextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", MpTextView.class);
        target.tvCompany = Utils.findRequiredViewAsType(source, R.id.tvCompany, "field 'tvCompany'", MpTextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
    }

    @Override
    public void unbind() {
        AttendeeListAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the holder from keeping references to views of a layout that is
        // being discarded.
        target.root = null;
        target.ivProfile = null;
        target.tvRank = null;
        target.tvScore = null;
        target.tvName = null;
        target.tvCompany = null;
        target.tvTitle = null;

        rootClickView.setOnClickListener(null);
        rootClickView = null;
    }
}
