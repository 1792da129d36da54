/*
 * Binds an OrgProfileFragment to its layout. The constructor looks up each view by id in the given
 * root, casts it to the fragment field's type and assigns it. The subscribe, back, notification
 * and read-more views also get click listeners that call the matching fragment method. Those four
 * views are kept here so that unbind can remove their listeners after clearing every fragment
 * field.
 */
package com.wellatia.main.v7_mvp.organisation_profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;
import com.wellatia.main.shared.view.ExpandableTextView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class OrgProfileFragment_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind, which is how a second unbind knows to do nothing.
     */
    private OrgProfileFragment target;
    /**
     * The four clickable views are kept only so unbind can detach their listeners.
     */
    private View subscribeView;
    private View backView;
    private View notificationView;
    private View readMoreView;

    public OrgProfileFragment_ViewBinding(final OrgProfileFragment target, View source) {
        this.target = target;
        // A missing id or a view of the wrong type throws; the description string names the field
        // and method in that error.
        View view = Utils.findRequiredView(source, R.id.btnSubscribe, "field 'btnSubscribe' and method 'onSubscribe'");
        target.btnSubscribe = Utils.castView(view, R.id.btnSubscribe, "field 'btnSubscribe'", MpTextView.class);
        this.subscribeView = view;
        // The debouncing listener ignores a tap that follows another before clicks are re-enabled,
        // so a quick double tap calls onSubscribe once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onSubscribe();
            }
        });
        // Views with no click handler are found and cast in a single step.
        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
        target.rvEvents = Utils.findRequiredViewAsType(source, R.id.rvEvents, "field 'rvEvents'", RecyclerView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBackPressed'");
        target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
        this.backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onBackPressed();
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
        target.imgOrganisation = Utils.findRequiredViewAsType(source, R.id.imgOrganisation, "field 'imgOrganisation'", ImageView.class);
        target.imgPlaceHolder = Utils.findRequiredViewAsType(source, R.id.imgPlaceHolder, "field 'imgPlaceHolder'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.imgReadMore, "field 'imgReadMore' and method 'onReadMore'");
        target.imgReadMore = Utils.castView(view, R.id.imgReadMore, "field 'imgReadMore'", ImageView.class);
        this.readMoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onReadMore();
            }
        });
        target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tvDescription, "field 'tvDescription'", ExpandableTextView.class);
        target.tvOrganisationName = Utils.findRequiredViewAsType(source, R.id.tvOrganisationName, "field 'tvOrganisationName'", MpTextView.class);
        target.tvNotificationCount = Utils.findRequiredViewAsType(source, R.id.tvNotificationCount, "field 'tvNotificationCount'", TextView.class);
        target.sflSkeletonView = Utils.findRequiredViewAsType(source, R.id.sflSkeletonView, "field 'sflSkeletonView'", ShimmerFrameLayout.class);
    }

    /**
     * Subclasses that override unbind must call this.
     */
    @CallSuper
    public void unbind() {
        OrgProfileFragment target = this.target;
        // Without this guard, a second call would dereference the already cleared click views.
        if (!(target == null)) {
            this.target = null;
            target.btnSubscribe = null;
            target.llEmptyState = null;
            target.rvEvents = null;
            target.tabLayout = null;
            target.imgBack = null;
            target.imgNotification = null;
            target.imgOrganisation = null;
            target.imgPlaceHolder = null;
            target.imgReadMore = null;
            target.tvDescription = null;
            target.tvOrganisationName = null;
            target.tvNotificationCount = null;
            target.sflSkeletonView = null;
            // Removing the listeners drops their references to the fragment, so the views no
            // longer keep it alive.
            this.subscribeView.setOnClickListener(null);
            this.subscribeView = null;
            this.backView.setOnClickListener(null);
            this.backView = null;
            this.notificationView.setOnClickListener(null);
            this.notificationView = null;
            this.readMoreView.setOnClickListener(null);
            this.readMoreView = null;
        }
    }
}
