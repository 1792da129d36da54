/*
 * Binds the pagination footer holder's loading frame, error block, progress bar and reload text to
 * views found by id in its layout, and fails at construction if any is absent. unbind clears those
 * four fields once and throws on a repeat call.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkDocument;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

public class DocumentBookmarkAdapter$FooterViewHolder_ViewBinding implements Unbinder {
    private DocumentBookmarkAdapter.FooterViewHolder target;

    public DocumentBookmarkAdapter$FooterViewHolder_ViewBinding(DocumentBookmarkAdapter
    .FooterViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type; the quoted text
        // names the field in that error.
        target.loadingFrameLayout = Utils.findRequiredViewAsType(source, R.id.loading_fl, "field " +
        "'loadingFrameLayout'", FrameLayout.class);
        target.errorRelativeLayout = Utils.findRequiredViewAsType(source, R.id.error_rl, "field " +
        "'errorRelativeLayout'", RelativeLayout.class);
        target.smoothProgressBar = Utils.findRequiredViewAsType(source, R.id.smoothProgressBar, "field " +
                "'smoothProgressBar'", CircularProgressBar.class);
        target.reloadTv = Utils.findRequiredViewAsType(source, R.id.reload_tv, "field 'reloadTv'",
        MpTextView.class);
    }

    @Override
    public void unbind() {
        DocumentBookmarkAdapter.FooterViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a repeat call reaches the guard above and fails.
        this.target = null;

        target.loadingFrameLayout = null;
        target.errorRelativeLayout = null;
        target.smoothProgressBar = null;
        target.reloadTv = null;
    }
}
