/*
 * Connects a document row holder to its inflated layout. The constructor looks up each required
 * view by id, casts it and stores it in the holder's fields. It also routes debounced clicks on
 * the wrapper to the holder's goToProject. unbind reverses this once, clearing the fields and
 * detaching the wrapper's listener.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkDocument;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.textview.MpTextView;

public class DocumentBookmarkAdapter$DocumentHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets it to null, which is how a second unbind is detected.
     */
    private DocumentBookmarkAdapter.DocumentHolder target;

    /**
     * Kept separately so unbind can detach the click listener after the holder's own fields have
     * been cleared.
     */
    private View documentWrapperView;

    public DocumentBookmarkAdapter$DocumentHolder_ViewBinding(final DocumentBookmarkAdapter
    .DocumentHolder target, View source) {
        this.target = target;

        View view;
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout
        .class);
        // Looked up as a plain View first because the same view is both a holder field and the
        // click source.
        view = Utils.findRequiredView(source, R.id.rlDocumentWrapper, "field 'rlDocumentWrapper' and " +
                "method 'goToProject'");
        target.rlDocumentWrapper = Utils.castView(view, R.id.rlDocumentWrapper, "field " +
                "'rlDocumentWrapper'", RelativeLayout.class);
        documentWrapperView = view;
        // Debounced listener, so rapid repeat taps on the wrapper do not each trigger goToProject.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.goToProject();
            }
        });
        target.tvDocumentName = Utils.findRequiredViewAsType(source, R.id.tvDocumentName, "field " +
        "'tvDocumentName'", MpTextView.class);
        target.tvDocumentDescription = Utils.findRequiredViewAsType(source, R.id.tvDocumentDescription, "field " +
        "'tvDocumentDescription'", MpTextView.class);
        target.imgFolder = Utils.findRequiredViewAsType(source, R.id.imgFolder, "field 'imgFolder'",
        ImageView.class);
        target.imgInfo = Utils.findRequiredViewAsType(source, R.id.imgInfo, "field 'imgInfo'",
        ImageView.class);
        target.imgCancel = Utils.findRequiredViewAsType(source, R.id.imgCancel, "field 'imgCancel'",
        ImageView.class);
        target.tvFolderName = Utils.findRequiredViewAsType(source, R.id.tvFolderName, "field " +
        "'tvFolderName'", MpTextView.class);
    }

    @Override
    public void unbind() {
        DocumentBookmarkAdapter.DocumentHolder target = this.target;
        // Unbinding twice is an error rather than a no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.rlDocumentWrapper = null;
        target.tvDocumentName = null;
        target.tvDocumentDescription = null;
        target.imgFolder = null;
        target.imgInfo = null;
        target.imgCancel = null;
        target.tvFolderName = null;

        // Runs after the holder's fields are nulled because it uses this binding's own reference
        // to the wrapper.
        documentWrapperView.setOnClickListener(null);
        documentWrapperView = null;
    }
}
