/*
 * Fills the three view fields of BookmarkContentFragment from an inflated layout and clears them
 * again in unbind.
 */
package com.wellatia.main.v7_mvp.bookmark;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.CEmptyStateView;

public class BookmarkContentFragment_ViewBinding implements Unbinder {

    private BookmarkContentFragment target;

    public BookmarkContentFragment_ViewBinding(BookmarkContentFragment target, View source) {

        this.target = target;

        // findRequiredViewAsType throws, naming the field, if the id is absent from the layout or
        // the view has another class.
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.clRoot, "field 'clRoot'", ConstraintLayout.class);

        target.rvBookmark = Utils.findRequiredViewAsType(source, R.id.rvBookmark, "field 'rvBookmark'", RecyclerView.class);

        target.llEmptyState = Utils.findRequiredViewAsType(source, R.id.llEmptyState, "field 'llEmptyState'", CEmptyStateView.class);
    }

    @Override
    public void unbind() {

        BookmarkContentFragment target = this.target;

        // unbind works once; after the target reference is cleared, a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.clRoot = null;

        target.rvBookmark = null;

        target.llEmptyState = null;
    }
}
