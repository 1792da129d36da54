/*
 * Binds the bookmark header holder's root, header block, title text, count badge and edit button
 * to views found by id in the inflated header layout. unbind later nulls the same five fields. It
 * may run only once per binding, because the cleared target makes a second call throw.
 */
package com.wellatia.main.v7_mvp.bookmark.BookmarkDocument;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CBadgeView;
import com.wellatia.main.shared.view.textview.MpTextView;

public class DocumentBookmarkAdapter$HeaderViewHolder_ViewBinding implements Unbinder {
    private DocumentBookmarkAdapter.HeaderViewHolder target;

    public DocumentBookmarkAdapter$HeaderViewHolder_ViewBinding(DocumentBookmarkAdapter
    .HeaderViewHolder target, View source) {
        this.target = target;

        // Ids are resolved within the given source view, so the header layout must contain every
        // one of them or construction throws.
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout
        .class);
        target.rlBookmarkHeader = Utils.findRequiredViewAsType(source, R.id.rlBookmarkHeader, "field " +
        "'rlBookmarkHeader'", RelativeLayout.class);
        target.tvSavedType = Utils.findRequiredViewAsType(source, R.id.tvSavedType, "field 'tvSavedType'"
                , MpTextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tvCount, "field 'tvCount'",
                CBadgeView.class);
        target.tvEdit = Utils.findRequiredViewAsType(source, R.id.tvEdit, "field 'tvEdit'", MpTextView
        .class);
    }

    @Override
    public void unbind() {
        DocumentBookmarkAdapter.HeaderViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the target first marks this binding as spent.
        this.target = null;

        target.root = null;
        target.rlBookmarkHeader = null;
        target.tvSavedType = null;
        target.tvCount = null;
        target.tvEdit = null;
    }
}
