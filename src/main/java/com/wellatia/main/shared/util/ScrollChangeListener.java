package com.wellatia.main.shared.util;

import androidx.core.widget.NestedScrollView;

/**
 * Reports when a scroll view has been scrolled down to its end, e.g. to load the next page.
 */
public abstract class ScrollChangeListener implements NestedScrollView.OnScrollChangeListener {

    public abstract void onScrollEnd();

    @Override
    public void onScrollChange(NestedScrollView view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (scrollY > oldScrollY && view.getChildCount() > 0
                && scrollY >= view.getChildAt(0).getMeasuredHeight() - view.getMeasuredHeight()) {
            onScrollEnd();
        }
    }
}
