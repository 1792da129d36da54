package com.wellatia.main.shared.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Cross-fades the pages in place instead of sliding them.
 */
public class FadePageTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        // Cancels the pager's own slide so the pages lie on top of each other.
        page.setTranslationX(-position * page.getWidth());

        if (position <= -1f || position >= 1f) {
            page.setAlpha(0f);
        } else {
            page.setAlpha(1f - Math.abs(position));
        }
    }
}
