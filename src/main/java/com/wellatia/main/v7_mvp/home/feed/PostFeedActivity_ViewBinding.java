/*
 * Binds PostFeedActivity's view fields to the views inside the given root and routes taps on the
 * cancel and post buttons to the activity's handlers through Butterknife debouncing listeners.
 * unbind later clears those fields, detaches both listeners and drops the references the binding
 * keeps.
 */
package com.wellatia.main.v7_mvp.home.feed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEditText;
import com.wellatia.main.shared.view.textview.MpTextView;

public class PostFeedActivity_ViewBinding implements Unbinder {
    private PostFeedActivity target;
    private View cancelView;
    private View postView;

    /**
     * Every lookup is required: a missing id or a view of the wrong type throws during
     * construction, and the quoted description ends up in that error message.
     */
    public PostFeedActivity_ViewBinding(final PostFeedActivity postFeedActivity, View view) {
        this.target = postFeedActivity;
        postFeedActivity.llDialogContainer = Utils.findRequiredViewAsType(view, R.id.llDialogContainer, "field 'llDialogContainer'", LinearLayout.class);
        postFeedActivity.llDialogContent = Utils.findRequiredViewAsType(view, R.id.llDialogContent, "field 'llDialogContent'", LinearLayout.class);
        postFeedActivity.llButtonContainer = Utils.findRequiredViewAsType(view, R.id.llButtonContainer, "field 'llButtonContainer'", LinearLayout.class);
        postFeedActivity.tvDialogTitle = Utils.findRequiredViewAsType(view, R.id.tvDialogTitle, "field 'tvDialogTitle'", MpTextView.class);
        postFeedActivity.etFeedMessage = Utils.findRequiredViewAsType(view, R.id.etFeedMessage, "field 'etFeedMessage'", CEditText.class);
        // The same view is kept in cancelView so unbind can remove its listener after the
        // activity's fields have been cleared.
        View clickView = Utils.findRequiredView(view, R.id.tvCancel, "field 'tvCancel' and method 'onCancelClicked'");
        postFeedActivity.tvCancel = Utils.castView(clickView, R.id.tvCancel, "field 'tvCancel'", MpTextView.class);
        this.cancelView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postFeedActivity.onCancelClicked();
            }
        });
        // clickView is reused for the post button, whose view is likewise kept in postView for
        // unbind.
        clickView = Utils.findRequiredView(view, R.id.tvPost, "field 'tvPost' and method 'onPostClicked'");
        postFeedActivity.tvPost = Utils.castView(clickView, R.id.tvPost, "field 'tvPost'", MpTextView.class);
        this.postView = clickView;
        clickView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                postFeedActivity.onPostClicked();
            }
        });
        postFeedActivity.pbPost = Utils.findRequiredViewAsType(view, R.id.pbPost, "field 'pbPost'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        // A null target means the binding has already been unbound, so a second call does nothing.
        // Removing the listeners stops the views from keeping the activity reachable through the
        // anonymous listener classes.
        PostFeedActivity target = this.target;
        if (!(target == null)) {
            this.target = null;
            target.llDialogContainer = null;
            target.llDialogContent = null;
            target.llButtonContainer = null;
            target.tvDialogTitle = null;
            target.etFeedMessage = null;
            target.tvCancel = null;
            target.tvPost = null;
            target.pbPost = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
            this.postView.setOnClickListener(null);
            this.postView = null;
        }
    }
}
