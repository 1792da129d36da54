/*
 * Fills the tab layout, pager and skeleton fields of BookmarkFragment from its layout and clears
 * them again on unbind.
 */
package com.wellatia.main.v7_mvp.bookmark;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.icrav2020.wellatia.R;
import com.wellatia.main.shared.view.skeletonview.CSkeletonView;

public class BookmarkFragment_ViewBinding implements Unbinder {

    private BookmarkFragment target;

    public BookmarkFragment_ViewBinding(BookmarkFragment target, View source) {

        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type.
        target.tlBookmark = Utils.findRequiredViewAsType(source, R.id.tlBookmark, "field 'tlBookmark'", TabLayout.class);

        target.vpBookmark = Utils.findRequiredViewAsType(source, R.id.vpBookmark, "field 'vpBookmark'", ViewPager2.class);

        target.csvBookmark = Utils.findRequiredViewAsType(source, R.id.csvBookmark, "field 'csvBookmark'", CSkeletonView.class);
    }

    @Override
    public void unbind() {
        BookmarkFragment target = this.target;
        // Guards against a second unbind once the target reference has been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        // Nulling the fields releases the fragment's hold on the destroyed layout.
        target.tlBookmark = null;

        target.vpBookmark = null;

        target.csvBookmark = null;
    }
}
