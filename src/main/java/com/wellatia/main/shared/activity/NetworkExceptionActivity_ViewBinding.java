/*
 * Connects NetworkExceptionActivity's annotated fields to views found in a source view.
 * ButterKnife's Utils helpers throw when a required id is missing or the view has the wrong type.
 * The Retry and Close views get debounced listeners that call onRetry and close. unbind reverses
 * all of this so the activity no longer holds views.
 */
package com.wellatia.main.shared.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class NetworkExceptionActivity_ViewBinding implements Unbinder {
    /**
     * Kept so unbind can clear the target's fields, and set to null there so unbind runs its body
     * only once.
     */
    private NetworkExceptionActivity target;
    /**
     * The raw views are kept only so unbind can remove their click listeners.
     */
    private View retryView;
    private View closeView;

    public NetworkExceptionActivity_ViewBinding(final NetworkExceptionActivity target, View source) {
        this.target = target;
        target.icon = Utils.findRequiredViewAsType(source, R.id.ivIcon, "field 'icon'", ImageView.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        // Each view is looked up once and used both for the field and for its listener; the
        // description string names the field and the method for the error message if the lookup
        // fails.
        View view = Utils.findRequiredView(source, R.id.btnRetry, "field 'btnRetry' and method 'onRetry'");
        target.btnRetry = Utils.castView(view, R.id.btnRetry, "field 'btnRetry'", MpTextView.class);
        this.retryView = view;
        // DebouncingOnClickListener drops clicks that arrive while an earlier click is still being
        // handled, so a rapid double tap calls onRetry only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onRetry();
            }
        });
        view = Utils.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'close'");
        target.btnClose = Utils.castView(view, R.id.btnClose, "field 'btnClose'", MpTextView.class);
        this.closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.close();
            }
        });
        target.pbPost = Utils.findRequiredViewAsType(source, R.id.pbPost, "field 'pbPost'", ProgressBar.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", MpTextView.class);
        target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", MpTextView.class);
    }

    /**
     * Clears the target first, so a second call finds null and does nothing. It then nulls every
     * bound field and detaches both listeners, so the views no longer call into the activity.
     */
    @CallSuper
    public void unbind() {
        NetworkExceptionActivity target = this.target;
        if (!(target == null)) {
            this.target = null;
            target.icon = null;
            target.root = null;
            target.btnRetry = null;
            target.btnClose = null;
            target.pbPost = null;
            target.tvTitle = null;
            target.tvMessage = null;
            this.retryView.setOnClickListener(null);
            this.retryView = null;
            this.closeView.setOnClickListener(null);
            this.closeView = null;
        }
    }
}
